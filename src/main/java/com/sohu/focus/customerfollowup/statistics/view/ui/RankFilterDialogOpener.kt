/*
 * Opens the rank-method picker, wiring its dismiss and select callbacks to the shared visibility
 * and changed flags, then marks the picker as shown.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.statistics.view.SelectedRankFilterDialog
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class RankFilterDialogOpener(
    private val viewModel: StatisticsVM,
    private val rankList: List<String>,
    private val activity: FragmentActivity,
    private val filterShow: MutableState<Boolean>,
    private val filterChange: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The stored sort type is 1-based and the dialog takes a 0-based index, so sort type 2
        // preselects rankList[1]; the select action adds the 1 back.
        SelectedRankFilterDialog(
            "请选择排名方式", viewModel.channelRankSortType - 1, rankList,
            FilterDialogDismissAction(filterShow),
            FilterDialogRankSelectAction(filterShow, filterChange, viewModel)
        ).show(activity.supportFragmentManager, null)
        filterShow.value = true
    }

}
