/*
 * Sets a custom time range for the team ranking and reloads it; an empty list does nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class TeamRankTimeSelectAction(
    private val viewModel: StatisticsVM
): (List<Long>, EnumUtils.RankTimeType) -> Unit {
    override fun invoke(timeList: List<Long>, type: EnumUtils.RankTimeType) {
        if(timeList.isNotEmpty()){
            // Needs at least two entries; the first two are passed in order, with the type fixed
            // to TIME_CUSTOM.
            viewModel.updateTeamTimes(
                EnumUtils.RankTimeType.TIME_CUSTOM,
                timeList[0],
                timeList[1]
            )
            viewModel.getStatisticsTeamRankList(true)
        }
    }
}
