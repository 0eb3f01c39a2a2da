/*
 * Shows a TipDialog in the fragment's child fragment manager, with no tag. The dialog pairs three
 * customer-count titles with their explanations by list position.
 */
package com.sohu.focus.customerfollowup.statistics.management

/**
 * 提示弹窗点击
 **/
internal class TipDialogClick(
   private val fragment: StatisticsFragment
): () -> Unit {
    override fun invoke() {
        TipDialog(listOf("获客数量", "获客已跟进数量", "获客未跟进数量"), listOf("获客时间在统计周期内的客户数量", "获客时间在统计周期内，且截至目前已跟进的客户数量", "获客时间在统计周期内，且截至目前未跟进的客户数量")).show(fragment.childFragmentManager, null)
    }


}
