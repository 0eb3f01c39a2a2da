/*
 * Handles a rank filter pick: updates the change and visibility flags, then reloads the personnel
 * rank list by the chosen name.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

private class RankFilterSelectAction(
    private val filterChange: MutableState<Boolean>,
    private val filterShow: MutableState<Boolean>,
    private val viewModel: StatisticsVM
) : (Int, String) -> Unit {
    override fun invoke(index: Int, name: String) {
        // filterChange only moves from false to true here; picking the first label leaves it
        // unchanged.
        if (!filterChange.value && name != "获客数量") {
            filterChange.value = true
        }
        filterShow.value = false
        viewModel.gerBrokerRankListByName(
            isMe = true,
            StatisticsVM.RankType.TYPE_PERSON,
            name
        )
    }

}
