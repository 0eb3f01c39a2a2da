package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import com.sohu.focus.customerfollowup.homepage.PerformanceStatisticsActivity
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Jobs 12 and 34: 业绩统计 (PerformanceStatisticsActivity hosting StatisticsFragment) counts the stand-in's
 * records for the chosen time cycle, and a card opens the records behind its figure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatisticsDashboardTest {

    /**
     * The backend stub starts once before this class's tests and stops after them, so every test
     * here reads the same seeded records.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    @Test
    fun theCumulativeCycleCountsTheDepositsAndTheCardOpensThem() {
        SignedIn.asUser("13800000002")
        val activity = Robolectric.buildActivity(PerformanceStatisticsActivity::class.java).setup().get()
        SignedIn.waitForText("获客")

        // 累计 counts every record of the seed, not just one cycle's, so the figures below hold
        // whatever the clock reads.
        Screen.click("累计")
        SignedIn.scroll(3000f)
        // the seed's two deposits of project 1; its subscription and contract of 235 (万) on the 认购, 草签 and 网签 rows
        val texts = SignedIn.waitForText("认筹")
        // In reading order the count sits two texts after its label 认筹; blank texts are dropped,
        // so empty labels don't move it.
        assertEquals(texts.toString(), "2", texts[texts.indexOf("认筹") + 2])
        assertTrue(texts.toString(), texts.count { it == "235.00" } == 3)

        Screen.click("认筹")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DepositListActivity::class.java.name, opened.component!!.className)
        // The card hands its figure and cycle on, so the list opens with the same total (2) and 累计
        // as the card showed.
        assertEquals(2, opened.getIntExtra(DepositListActivity.TOTAL_KEY, 0))
        assertEquals("累计", opened.getStringExtra(DepositListActivity.TIME_CYCLE_KEY))
    }
}
