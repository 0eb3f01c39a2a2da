/*
 * Reloads both the broker and team rank lists, broker first, with default arguments.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

private fun refreshConsultantRankLists(viewModel: StatisticsVM) {
    viewModel.getStatisticsBrokerRankList()
    viewModel.getStatisticsTeamRankList()
}
