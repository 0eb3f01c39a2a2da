/*
 * Click handler that opens the client list for list type 13. It takes the time cycle and the
 * moreTotalVisit count from Compose state, and the scope key, ids and names from the fragment's
 * filter view model.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentMoreTotalVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Values are read on each click, not at construction, so the latest cycle and count are
        // used, and a null allData or visitVo gives a count of 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                // 13: customers who visited several times in total
                13,
                timeCycleDelegate.value,
                allData.value?.visitVo?.moreTotalVisit ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
