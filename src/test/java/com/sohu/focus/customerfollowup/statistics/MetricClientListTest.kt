package com.sohu.focus.customerfollowup.statistics

import android.view.View
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.management.ClientListActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35 from the app's start on a phone-sized screen: the project admin's 统计 tab, the 获客 figure of the
 * 累计 cycle, opens the clients behind it (ClientListActivity); its pager has the screen's height for the
 * client rows, and the 维度分析 title turns it to the dimension analysis.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class MetricClientListTest {

    @Test
    fun theFigureOpensItsClientsAndTheirDimensionAnalysis() {
        SignIn.asPhone("13800000002")
        val home = Launch.app()
        SignIn.waitFor("the dashboard") { Screen.texts().contains("获客") }
        Screen.click("累计")
        Screen.click("获客")
        // follow builds the activity the clicks started.
        val list = Launch.follow(home)
        assertEquals(ClientListActivity::class.java, list.javaClass)

        val pager = list.findViewById<View>(R.id.viewpager)!!
        // More than half the window's height; a collapsed pager would leave no room for the rows.
        assertTrue("the pager is ${pager.height} px high", pager.height > list.window.decorView.height / 2)
        SignIn.waitFor("the client rows") { Screen.texts().contains("张先生") }

        Screen.click("维度分析")
        // startsWith, because the label carries the total right after it.
        SignIn.waitFor("the dimension analysis") { Screen.texts().any { it.startsWith("合计统计客户") } }
    }
}
