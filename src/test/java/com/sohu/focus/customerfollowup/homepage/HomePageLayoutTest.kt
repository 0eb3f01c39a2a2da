package com.sohu.focus.customerfollowup.homepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ReceptionHandleListActivity
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Jobs 8 to 10 on a phone's screen: the home page's figures and to-do cards show their words, icons
 * and counts; the 来访待处理 card opens the pending visits, whose row's 服务完成 button finishes one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HomePageLayoutTest {

    /** What the screen shows after a frame: Views lay out (a list's new rows) when the looper's clock moves on. */
    private fun framed(): List<String> {
        // Moving the clock 20 ms runs the pending frame, so new rows lay out before the texts are
        // read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        return Screen.texts()
    }

    /**
     * Fails the test, naming the view's id, if the view can't be tapped after a frame; returns it
     * for chaining.
     */
    private fun shown(view: View): View {
        framed()
        // The message is built before the check, so every view passed here must have a resource id
        // or getResourceEntryName throws.
        assertTrue("${view.resources.getResourceEntryName(view.id)} is hidden or 0 px", Screen.tappable(view))
        return view
    }

    @Test
    fun theToDoCardsShowTheirWordsAndTheFinishButtonEndsAPendingVisit() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        SignIn.waitFor("the to-dos") { home.findViewById<TextView>(R.id.tvVisitNeedDeal)!!.text.isNotEmpty() }

        // The list as message shows what was on screen when a word is missing.
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("今日新增", "今日接访", "今日跟进", "今日来访",
            "今日待回访", "已过下次跟进时间", "到访待跟进", "获客待跟进", "来访待处理")))
        // Each to-do card with the icon inside it; both must show with a size.
        listOf(R.id.cardTodayReturnVisit to R.id.ivTodayReturnVisit, R.id.cardOverdueReturnVisit to R.id.ivOverdueReturnVisit,
            R.id.cardVisitNeedFollow to R.id.ivVisitNeedFollow, R.id.cardIncreaseNeedFollow to R.id.ivIncreaseNeedFollow,
            R.id.cardVisitNeedDeal to R.id.ivVisitNeedDeal).forEach { (card, icon) ->
            shown(home.findViewById<View>(card)!!)
            // An ImageView without a drawable would take its space but stay blank.
            assertNotNull((shown(home.findViewById<View>(icon)!!) as ImageView).drawable)
        }
        // 李女士's visit of 2025-03-06 waits for 陈顾问.
        assertEquals("1", home.findViewById<TextView>(R.id.tvVisitNeedDeal)!!.text.toString())

        Screen.click("来访待处理")
        val visits = Launch.follow(home)
        assertEquals(ReceptionHandleListActivity::class.java, visits.javaClass)
        SignIn.waitFor("the pending visit") { framed().any { it.contains("李女士") } }
        val finish = shown(visits.findViewById<View>(R.id.tvVisitBtn)!!) as TextView
        assertEquals("服务完成", finish.text.toString())
        Screen.click("服务完成")
        // The row leaving the list shows the visit was finished at the backend.
        SignIn.waitFor("the visit to leave the list") { framed().none { it.contains("李女士") } }
    }
}
