/*
 * Checks the guest path. An account without a project signs in, AppData.isGuest is set, and
 * Launch.app opens GuestActivity. Its tabs show demo pictures in ImageContainerFragment pages. The
 * tests read those pages from the fragment managers to check which pictures exist, including after
 * a rebuild.
 */
package com.sohu.focus.customerfollowup.guest

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user without a project browses the demo pages as a guest (job 7) and can't edit the profile. */
@RunWith(RobolectricTestRunner::class)
class GuestActivityTest {

    @Test
    fun aUserWithoutProjectsBrowsesAsAGuest() {
        SignIn.asPhone("13800000007")
        // The guest flag is already set by signing in, before any screen opens.
        assertTrue(AppData.isGuest)
        val guest = Launch.app()
        assertEquals(GuestActivity::class.java, guest.javaClass)
        assertTrue(Screen.texts().containsAll(listOf("统计", "客户", "工作台", "房源", "我的", "周先生")))
        // Without a project, no project switch is offered.
        assertFalse(Screen.texts().contains("切换楼盘"))
        // the 统计 tab's demo pages fill the space under its titles (job 7)
        val statistics = (guest as GuestActivity).supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single()
        assertTrue(statistics.binding.viewpager.height > 0)

        Screen.click("我的")
        Typing.tapAfter("周先生")
        // Tapping the profile entry starts no activity, so a guest can't reach the editor.
        assertNull(shadowOf(guest).nextStartedActivity)
    }

    @Test
    fun aTurnRebuildsTheDemoPagesWithTheirPictures() {
        SignIn.asPhone("13800000007")
        val guest = Launch.app()
        Screen.click("工作台")
        // The rebuild happens while the 工作台 tab is chosen.
        val turned = Launch.recreate(guest) as GuestActivity
        assertTrue(Screen.texts().containsAll(listOf("统计", "客户", "工作台", "房源", "我的")))
        val pages = turned.supportFragmentManager.fragments.filterIsInstance<ImageContainerFragment>()
        // Compared as sets, so the order of the pages doesn't matter.
        assertEquals(setOf(R.drawable.image_worktop, R.drawable.image_estate), pages.map { it.imageResource }.toSet())
        val statistics = turned.supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single()
        // The 统计 picture lives in the child fragment manager of StatisticsFragment, not beside the
        // tab pages.
        assertTrue(statistics.childFragmentManager.fragments.filterIsInstance<ImageContainerFragment>()
            .any { it.imageResource == R.drawable.image_statistics })
    }
}
