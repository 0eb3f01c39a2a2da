/*
 * Click handler that opens the client list for list type 6 with the current time cycle, the
 * singleVisit count and the fragment's filter scope.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentSingleVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Each click re-reads both state values, so a cycle change made after construction still
        // applies, and missing data gives a count of 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                // 6: new visiting customers
                6,
                timeCycleDelegate.value,
                allData.value?.visitVo?.singleVisit ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
