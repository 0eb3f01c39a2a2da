/*
 * Handles a pick in the team-rank filter dialog. It hides the dialog and sets filterChange the
 * first time a label other than the first option is chosen, never clearing it. It then reloads the
 * team ranking by the chosen name.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class TeamRankFilterSelectAction(
    private val filterShow: MutableState<Boolean>,
    private val filterChange: MutableState<Boolean>,
    private val viewModel: StatisticsVM
): (Int, String) -> Unit {
    override fun invoke(index: Int, name: String) {
        filterShow.value = false
        if(!filterChange.value && name != "获客数量"){
            filterChange.value = true
        }
        viewModel.gerBrokerRankListByName(
            true,
            StatisticsVM.RankType.TYPE_TEAM,
            name
        )
    }
}
