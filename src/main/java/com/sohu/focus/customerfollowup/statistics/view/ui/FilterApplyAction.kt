/*
 * Applies a submitted filter map. It hides the filter, sets the active-filter flag and count,
 * stores a copy of the map in the view model and then refreshes the client analysis.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM

internal class FilterApplyAction(
    val filterShow: MutableState<Boolean>,
    val hasFilter: MutableState<Boolean>,
    val filterCount: MutableState<Int>,
    val viewModel: ClientAnalysisVM
) : (Map<String, Any>) -> Unit {

    override fun invoke(it: Map<String, Any>) {
        filterShow.value = false
        // The four checked keys are all null or empty, so no filter counts as active.
        if ((it["brokerIds"] as String?).isNullOrEmpty() && (it["sources"] as String?).isNullOrEmpty() && (it["marks"] as String?).isNullOrEmpty() && (it["start"] as String?).isNullOrEmpty()) {
            hasFilter.value = false
            filterCount.value = 0
            viewModel.filterMap = it.toMutableMap()
            viewModel.refreshClientAnalysis()
            return
        }
        hasFilter.value = true
        var count = 0
        // Each comma-separated value counts once, and start counts as one. For example, brokerIds
        // "a,b", sources "x", no marks and a start value give 4.
        count += (it["brokerIds"] as String?)?.split(",")?.size ?: 0
        count += (it["sources"] as String?)?.split(",")?.size ?: 0
        count += (it["marks"] as String?)?.split(",")?.size ?: 0
        count += ((it["start"] as String?).isNullOrEmpty()).let { bl ->
            if (bl) 0 else 1
        }
        filterCount.value = count
        viewModel.filterMap = it.toMutableMap()
        viewModel.refreshClientAnalysis()
    }

}
