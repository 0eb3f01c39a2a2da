/*
 * Robolectric tests of the performance statistics page against BackendStub, started once for the
 * class. One switches to the cumulative cycle and scrolls every Compose list so lower rows are on
 * screen. It then reads figures by their position in the screen's text list and inspects the
 * intent a card click records, without starting it. The other uses the semantics-tree helpers to
 * find a figure's unlabeled tip control, then checks that a recreate drops both the range picker
 * and the tip dialog.
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sohu.focus.customerfollowup.homepage.PerformanceStatisticsActivity
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

        Screen.click("累计")
        // Scrolling by 3000 pixels brings the lower rows, 认筹 among them, into the laid-out content
        // so their texts can be read.
        SignedIn.scroll(3000f)
        // the seed's two deposits of project 1; its subscription and contract of 235 (万) on the 认购, 草签 and 网签 rows
        val texts = SignedIn.waitForText("认筹")
        // The count sits two texts after the 认筹 label in the flattened screen text list, so a
        // layout change that adds or removes a text between them moves it.
        assertEquals(texts.toString(), "2", texts[texts.indexOf("认筹") + 2])
        assertTrue(texts.toString(), texts.count { it == "235.00" } == 3)

        Screen.click("认筹")
        // nextStartedActivity returns the recorded intent without starting the Activity, so only
        // its target and extras are checked.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DepositListActivity::class.java.name, opened.component!!.className)
        // The card passes its figure as the total and carries the chosen cycle along, matching
        // what was shown: 2 deposits under 累计.
        assertEquals(2, opened.getIntExtra(DepositListActivity.TOTAL_KEY, 0))
        assertEquals("累计", opened.getStringExtra(DepositListActivity.TIME_CYCLE_KEY))
    }

    /**
     * Lists a node and all its descendants, parents before children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Gathers every clickable node from the unmerged trees of all Compose hosts in all windows;
     * the unmerged tree keeps a row's text children separate from the row.
     */
    private fun clickables(): List<SemanticsNode> = Screen.roots().flatMap { SignedIn.composeRoots(it) }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { SemanticsActions.OnClick in it.config }

    /** The ? beside a figure's [title]: the control in the figure's row that shows no text of its own. */
    private fun tipOf(title: String): SemanticsNode {
        fun shows(node: SemanticsNode, text: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        // The row is the first clickable whose direct children include one showing the title;
        // first throws if none does.
        val row = clickables().first { row -> row.children.any { shows(it, title) } }
        // Within that row, the tip is the child that is clickable but carries no Text.
        return row.children.first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
    }

    @Test
    fun aTurnWithTheRangeOrATipOpenClosesItAndKeepsTheFigures() {
        SignedIn.asUser("13800000002")
        val controller = Robolectric.buildActivity(PerformanceStatisticsActivity::class.java).setup()
        SignedIn.waitForText("获客")

        Screen.click("统计范围")
        SignedIn.waitForText("请选择统计范围")
        // recreate rebuilds the Activity from its saved state, and the range sheet must not come
        // back with it.
        controller.recreate()
        SignedIn.waitForText("获客")
        assertFalse(Screen.texts().toString(), Screen.texts().contains("请选择统计范围"))

        // tipOf finds the ? beside the 获客 figure, which Screen.click cannot reach because it has
        // no text.
        Screen.tap(tipOf("获客"))
        SignedIn.waitForText("数据释义")
        controller.recreate()
        SignedIn.waitForText("获客")
        assertFalse(Screen.texts().toString(), Screen.texts().contains("数据释义"))
    }
}
