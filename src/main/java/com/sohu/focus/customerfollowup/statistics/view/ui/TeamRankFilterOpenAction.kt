/*
 * Opens the team-rank dimension dialog with three fixed labels. It preselects the entry whose
 * position equals the ordinal of the view model's current team filter type, so that enum's order
 * must match the labels. The dismiss and select callbacks share filterShow, which this action sets
 * true after showing the dialog.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager

import com.sohu.focus.customerfollowup.statistics.view.SelectedRankFilterDialog
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class TeamRankFilterOpenAction(
    private val viewModel: StatisticsVM,
    private val fragmentManager: FragmentManager,
    private val filterShow: MutableState<Boolean>,
    private val filterChange: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        SelectedRankFilterDialog(
            "请选择统计纬度",
            viewModel.currentTeamFilterType.ordinal,
            listOf("获客数量","跟客数量","网签数量"),
            TeamRankDismissAction(filterShow),
            TeamRankFilterSelectAction(filterShow,filterChange, viewModel)
        ).show(fragmentManager, null)
        filterShow.value = true
    }
}
