/*
 * Applies a picked custom date range to the statistics view model, then reloads the broker rank
 * list.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class CustomTimeRangeAction(
    private val viewModel: StatisticsVM
) : (List<Long>, EnumUtils.RankTimeType) -> Unit {
    override fun invoke(list: List<Long>, mode: EnumUtils.RankTimeType) {
        // An empty list is ignored; otherwise index 0 is start and index 1 is end, and mode is
        // unread.
        if (list.isNotEmpty()) {
            viewModel.updatePersonnelTimes(
                EnumUtils.RankTimeType.TIME_CUSTOM,
                list[0],
                list[1]
            )
            viewModel.getStatisticsBrokerRankList(true)
        }
    }

}
