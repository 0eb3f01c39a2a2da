/*
 * Signs in, launches the app, opens the 房源 tab and taps rooms on the sales-control map. Each test
 * then follows the started EstateDetailActivity and checks its texts. One test measures Compose
 * semantics nodes to check a label's width, using composeNodes, all and textView to walk the View
 * tree and each Compose root's unmerged semantics tree. Another switches to a different building,
 * where a locked room shows its notice before the detail opens and again on the detail itself.
 */
package com.sohu.focus.customerfollowup.estate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A house's detail, opened from the sales-control map: its rooms, prices, records and pre-control. */
@RunWith(RobolectricTestRunner::class)
class EstateDetailActivityTest {

    @Test
    fun aTappedHouseShowsItsDetailFromTheStandIn() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }

        Screen.click("1202")
        // Launch.follow(home) gives the activity started from home; waiting on its type makes sure
        // the detail actually opened, not just that the tap happened.
        SignIn.waitFor("the house check") { Launch.follow(home) is EstateDetailActivity }
        // the values are TextViews; a justified label is a text for each of its characters
        SignIn.waitFor("the detail") { Screen.texts().contains("三室两厅") }
        val texts = Screen.texts()
        val values = Screen.texts()
        assertTrue(texts.any { it.startsWith("一期-3号楼-1单元-1202") })
        // Joining every text into one string lets labels shown character by character match as
        // whole words.
        assertTrue(texts.contains("房源详情") && listOf("户型名称", "建筑面积", "总价").all { texts.joinToString("").contains(it) })
        assertTrue(values.containsAll(listOf("三室两厅两卫", "认购记录：", "合同详情：")))
        // Containment allows any text around the price digits.
        assertTrue(values.any { it.contains("2380000") })
        // consultants may start a purchase plan for a house on sale
        assertTrue(texts.contains("置业计划"))
    }

    @Test
    fun aLabelSpansItsColumnAndItsValueShowsBesideIt() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click("1202")
        SignIn.waitFor("the house check") { Launch.follow(home) is EstateDetailActivity }
        SignIn.waitFor("the detail") { Screen.texts().contains("三室两厅两卫") }
        // 户型结构's characters spread over the 56dp label column, and its value keeps the room after it
        val nodes = Screen.roots().flatMap { composeNodes(it) }
        // The row is located by the lone node whose text is 结, one of 户型结构's characters, and its
        // top is the row's y; single fails if any other node has that text.
        val row = nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "结" }.boundsInRoot.top
        // Every text node sharing that top is counted as part of the label.
        val label = nodes.filter { it.boundsInRoot.top == row && it.config.getOrNull(SemanticsProperties.Text) != null }
            .map { it.boundsInRoot }
        val density = home.resources.displayMetrics.density
        // The label's span, from the leftmost left to the rightmost right, must be 56dp in pixels
        // within one dp; at density 3, for example, that means 168 px give or take 3.
        assertEquals(56 * density, label.maxOf { it.right } - label.minOf { it.left }, density)
        val value = Screen.roots().firstNotNullOf { textView(it, "三室两厅两卫") }
        // A positive width shows the label did not squeeze the value out of its row.
        assertTrue(value.width > 0)
    }

    /**
     * Compose roots yield their unmerged semantics tree, other ViewGroups are searched child by
     * child, and plain leaf Views yield nothing.
     */
    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the tree in pre-order, each node ahead of its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, or null if none does.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aLockedHouseOpensAfterItsNotice() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click("切换")
        Screen.click("5号楼")
        SignIn.waitFor("the other building") { Screen.texts().contains("601") }

        Screen.click("601")
        // A locked room shows its notice in a dialog before any detail opens.
        SignIn.waitFor("the lock notice") { Screen.texts().contains("该房源处于春季特惠中，房源已被锁定") }
        Screen.click("确定")
        // The detail activity only starts after the notice is confirmed.
        val detail = Launch.follow(home)
        assertEquals(EstateDetailActivity::class.java, detail.javaClass)
        SignIn.waitFor("the detail") { Screen.texts().any { it.startsWith("一期-5号楼-1单元-601") } }
        // The lock notice also shows on the detail page itself.
        assertTrue(Screen.texts().contains("该房源处于春季特惠中，房源已被锁定"))
    }
}
