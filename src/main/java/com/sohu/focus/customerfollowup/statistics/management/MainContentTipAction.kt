/*
 * Click handler that shows a TipDialog of metric titles and their explanations through the
 * fragment's child fragment manager. What it shows depends on the selected time label: a value of
 * 4 gets three entries, and any other value gets seven.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState

internal class MainContentTipAction(
    private val fragment: StatisticsFragment,
    private val timeSelectedLabelDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // In both branches the first list holds the titles and the second list holds one
        // explanation per title in the same order, so an added metric needs an entry in each list.
        // The label is read at click time, so the dialog follows the current selection.
        if (timeSelectedLabelDelegate.value == 4) {
            TipDialog(
                listOf(
                    "来访客户数量",
                    "单次来访客户数量",
                    "多次来访客户数量",
                ),
                listOf(
                    "统计周期内，来访过的客户数量",
                    "统计周期内来访一次的客户数量",
                    "统计周期内来访多次的客户数量"
                )
            ).show(fragment.childFragmentManager, null)
        } else {
            TipDialog(
                listOf(
                    "来访客户数量",
                    "来访新客数量",
                    "单次来访新客数量",
                    "多次来访新客数量",
                    "来访老客数量",
                    "单次来访老客数量",
                    "多次来访老客数量"
            ),
                listOf(
                    "统计周期内，来访过的客户数量",
                    "统计周期内，首次来访的客户数量",
                    "统计周期内，首次来访且仅来访一次的客户数量",
                    "统计周期内，首次来访且仅来访多次的客户数量",
                    "统计周期前已来访，且统计周期内，再次来访的客户数量",
                    "统计周期前已来访，且统计周期内，来访一次的客户数量",
                    "统计周期前已来访，且统计周期内，来访多次的客户数量"
                )
            ).show(fragment.childFragmentManager, null)
        }
    }
}
