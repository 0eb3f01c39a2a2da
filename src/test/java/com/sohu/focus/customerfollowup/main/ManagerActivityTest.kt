/*
 * Signs in with an account whose start screen is ManagerActivity and checks that the bottom tabs
 * and both title tabs are shown. Tapping the titles must move R.id.viewpager between its first two
 * pages.
 */
package com.sohu.focus.customerfollowup.main

import androidx.viewpager2.widget.ViewPager2
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The managers' home shell and its first tab, statistics and indicators under two titles. */
@RunWith(RobolectricTestRunner::class)
class ManagerActivityTest {

    @Test
    fun aSuperAdminOpensOnTheStatisticsTab() {
        SignIn.asPhone("13800000001")
        val home = Launch.app() as ManagerActivity
        assertTrue(Screen.texts().containsAll(listOf("统计", "客户", "工作台", "房源", "我的", "业绩统计", "指标分析")))

        Screen.click("指标分析")
        val pages = home.findViewById<ViewPager2>(R.id.viewpager)!!
        // The titles map to pages in order: 业绩统计 is page 0 and 指标分析 is page 1.
        assertEquals(1, pages.currentItem)
        Screen.click("业绩统计")
        assertEquals(0, pages.currentItem)
    }
}
