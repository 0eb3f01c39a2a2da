/*
 * Shows CommonFilter over a bare FragmentActivity with three filters: a single choice, a multiple
 * choice and a number range. Each test opens the panel with an earlier selection, taps labels
 * through Screen, and reads the map that onConfirm hands back.
 */
package com.sohu.focus.customerfollowup.widget.filter

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.ui.CommonFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The filter panel hands back what was picked: one key per filter, options joined by commas, ranges as min-max. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonFilterTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, anchor and
     * confirmed map.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val anchor = View(activity).also { activity.setContentView(it) }
    private var confirmed: Map<String, String>? = null

    private val filters = listOf(
        FilterNode("status", "状态", isMulti = false, children = listOf(FilterNode("1", "在售"), FilterNode("2", "售罄"))),
        FilterNode("type", "户型", children = listOf(FilterNode("a", "一居"), FilterNode("b", "两居"), FilterNode("c", "三居"))),
        FilterNode("area", "面积", isNumber = true),
    )

    /**
     * The panel is returned so that a test can check its visibility after confirming.
     */
    private fun show(selected: Map<String, String>) =
        CommonFilter(activity, anchor, filters, selected, onConfirm = { confirmed = it }).apply {
            showFilter()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // a frame: the panel restores the selection in an effect
        }

    @Test
    fun confirmSendsThePickedOptionsWithTheEarlierSelection() {
        val filter = show(mapOf("type" to "a", "area" to "50-120"))
        Screen.click("在售")
        Screen.click("两居")
        Screen.click("确定")
        // status is single-choice and gives "1". type keeps the earlier "a" and adds "b", giving
        // "a,b". area was not touched and passes through as "50-120".
        assertEquals(mapOf("status" to "1", "type" to "a,b", "area" to "50-120"), confirmed)
        assertFalse(filter.isVisible())
    }

    @Test
    fun resetClearsEverySelectionBeforeConfirm() {
        // "50-" is a range with only a minimum. Reset clears it along with the options, and
        // cleared filters are left out of the map rather than sent empty.
        show(mapOf("status" to "2", "type" to "a,c", "area" to "50-"))
        Screen.click("重置")
        Screen.click("确定")
        assertEquals(emptyMap<String, String>(), confirmed)
    }
}
