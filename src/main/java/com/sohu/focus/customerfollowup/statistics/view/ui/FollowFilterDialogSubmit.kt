/*
 * Applies a submitted follow filter. It hides the dialog and sets the filter flag and count from
 * the comma-separated broker ids. It then stores the map on the view model and refreshes the
 * client analysis.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM

internal class FollowFilterDialogSubmit(
    private val filterShow: MutableState<Boolean>,
    private val hasFilter: MutableState<Boolean>,
    private val filterCount: MutableState<Int>,
    private val viewModel: ClientAnalysisVM,
) : Function1<Map<String, Any?>, Unit> {
    override fun invoke(
        filterMap: Map<String, Any?>,
    ) {
        filterShow.value = false
        // A missing, null or empty broker id string counts as no filter, so the flag is cleared
        // and the count reset to zero.
        if ((filterMap["followBrokerIds"] as String?).isNullOrEmpty()) {
            hasFilter.value = false
            filterCount.value = 0
            viewModel.followFilterMap = filterMap
        } else {
            hasFilter.value = true
            // The count is the number of comma-separated pieces, so "3,7,9" gives 3.
            filterCount.value =
                0 + ((filterMap["followBrokerIds"] as String?)?.split(",")?.size ?: 0)
            viewModel.followFilterMap = filterMap
        }
        viewModel.refreshClientAnalysis()
    }
}
