/*
 * Opens the public pool directly by intent, taps its search bar to reach ClientPoolSearchActivity,
 * then opens the search-type menu. The menu's three items must be visible and sized before one is
 * chosen. The choice must close the menu and update both the label and the field's hint, read
 * through the activity's binding. The shown helper first lets a frame pass through
 * PoolScreen.framed, so views laid out after a tap have real sizes.
 */
package com.sohu.focus.customerfollowup.work.pool

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.ClientPoolSearchActivity
import com.sohu.focus.customerfollowup.work.ClientPubPoolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 29's search types on a phone's screen: the pool's search screen opens its menu of search
 * types, whose items show their words; choosing one changes the label and the field's hint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class PoolSearchMenuTest {

    /**
     * Returns the view so a check can feed straight into a tap. The failure message names the
     * view's resource entry, so the view must have an id.
     */
    private fun shown(view: View): View {
        PoolScreen.framed()
        assertTrue("${view.resources.getResourceEntryName(view.id)} is hidden or 0 px", Screen.tappable(view))
        return view
    }

    @Test
    fun theSearchTypeMenuShowsItsItemsAndAChoiceSetsTheHint() {
        SignIn.asPhone("13800000004")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pool = Launch.start(Intent(app, ClientPubPoolActivity::class.java))
        SignIn.waitFor("the pool's clients") { PoolScreen.framed().contains("吴先生") }
        Screen.tap(shown(pool.findViewById<View>(R.id.bgSearch)!!))
        val search = Launch.follow(pool) as ClientPoolSearchActivity

        Screen.tap(shown(search.binding.searchWrappper))
        // The menu is taken as the newest window root, since it opens on top of the search screen.
        val menu = Screen.roots().last()
        listOf(R.id.tvPanelClientInfo, R.id.tvPanelPhoneNumber, R.id.tvPanelPrePhoneNumber).forEach { shown(menu.findViewById<View>(it)!!) }
        assertTrue(Screen.texts().containsAll(listOf("按客户信息", "按手机尾号", "按前三后四位手机号")))

        Screen.click("按手机尾号")
        assertFalse(Screen.texts().contains("按前三后四位手机号"))
        assertEquals("按手机尾号", search.binding.tvSearchLabel.text.toString())
        assertEquals("输入后4位手机号", search.binding.etSearch.hint.toString())
    }
}
