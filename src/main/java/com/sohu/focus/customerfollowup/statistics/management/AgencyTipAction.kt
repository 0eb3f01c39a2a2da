/*
 * Shows a help dialog that explains the card's six metrics: amount, area and unit count for each
 * of two signing stages. TipDialog receives two index-matched lists, so names and explanations
 * must keep the same order and length.
 */
package com.sohu.focus.customerfollowup.statistics.management

internal class AgencyTipAction(private val fragment: StatisticsFragment) : () -> Unit {
    override fun invoke() {
        TipDialog(
            listOf(
                "草签金额",
                "草签建面",
                "草签套数",
                "网签金额",
                "网签建面",
                "网签套数"
            ),
            listOf(
                "草签时间在统计周期内的有效合同（含已网签），其签约金额之和",
                "草签时间在统计周期内的有效合同（含已网签），其房源建面之和",
                "草签时间在统计周期内的有效合同（含已网签），其成交房源套数",
                "网签时间在统计周期内的有效网签合同，其签约金额之和",
                "网签时间在统计周期内的有效网签合同，其房源建面之和",
                "网签时间在统计周期内的有效网签合同，其成交房源套数"
            )
        ).show(fragment.childFragmentManager, null)
    }
}
