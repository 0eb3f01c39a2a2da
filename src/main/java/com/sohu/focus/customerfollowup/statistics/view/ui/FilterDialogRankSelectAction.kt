/*
 * Handles a rank pick: it hides the dialog, flags a non-default choice, and asks the view model
 * for that ranking.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class FilterDialogRankSelectAction(
    private val filterShow: MutableState<Boolean>,
    private val filterChange: MutableState<Boolean>,
    private val viewModel: StatisticsVM
) : (Int, String) -> Unit {
    override fun invoke(index: Int, rankStr: String) {
        filterShow.value = false
        if (!filterChange.value && index != 0)
            filterChange.value = true
        // The index is 0-based and sort types are 1-based, so index 0 requests sort 1.
        viewModel.getChannelRankBySort(index + 1)
    }

}
