/*
 * Click handler that opens the client list for list type 12. It forwards the current time cycle,
 * the singleTotalVisit count and the filter view model's scope key, ids and names.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentSingleTotalVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Reading allData.value here rather than in the constructor keeps the count current, and
        // null data falls back to 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                // 12: customers who visited once in total
                12,
                timeCycleDelegate.value,
                allData.value?.visitVo?.singleTotalVisit ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
