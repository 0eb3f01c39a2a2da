/*
 * Click handler that shows a tip dialog explaining the three subscription figures.
 */
package com.sohu.focus.customerfollowup.statistics.management

class SubscriptionTipAction(private val fragment: StatisticsFragment): () -> Unit {
    override fun invoke() {
        // The titles and explanations are listed in matching order, one entry for each figure.
        TipDialog(
            titleList = listOf(
                "认购金额",
                "认购建面",
                "认购套数"
            ),
            contentList = listOf(
                "认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其成交金额之和",
                "认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其房源建面之和",
                "认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其成交房源套数",
            )
        ).show(fragment.childFragmentManager, null)

    }
}
