/*
 * Click handler that shows a TipDialog of one title and one explanation in the fragment's child
 * fragment manager, with no tag.
 */
package com.sohu.focus.customerfollowup.statistics.management

class OutgoingCallTipDialog(
    private val fragment: StatisticsFragment
) : () -> Unit {
    override fun invoke() {
        TipDialog(listOf("去电"), listOf("周期内跟进记录有去电的客户数量")).show(
            fragment.childFragmentManager,
            null
        )
    }
}
