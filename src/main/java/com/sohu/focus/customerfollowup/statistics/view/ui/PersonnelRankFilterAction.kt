/*
 * Opens a single-choice dialog for the personnel rank dimension and keeps two Compose flags in
 * step with it. filterShow goes true once the dialog is shown and false on dismiss or pick;
 * filterChange latches true after any non-first option is chosen.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager

import com.sohu.focus.customerfollowup.statistics.view.SelectedRankFilterDialog
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class PersonnelRankFilterAction(
    private val viewModel: StatisticsVM,
    private val fragmentManager: FragmentManager,
    private val filterShow: MutableState<Boolean>,
    private val filterChange: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The current filter type's ordinal preselects an option, so the enum order must match
        // these three labels.
        SelectedRankFilterDialog(
            "请选择统计纬度",
            viewModel.currentPersonFilterType.ordinal,
            listOf(
                "获客数量",
                "跟客数量",
                "网签数量"
            ),
            {
                filterShow.value = false
            }
        ) { _, name ->
            if (!filterChange.value && name != "获客数量") {
                // Never reset here, so it stays true after a later pick of the first option.
                filterChange.value = true
            }
            filterShow.value = false
            viewModel.gerBrokerRankListByName(
                showLoading = true,
                StatisticsVM.RankType.TYPE_PERSON,
                name
            )
        }.show(fragmentManager, null)
        filterShow.value = true
    }

}
