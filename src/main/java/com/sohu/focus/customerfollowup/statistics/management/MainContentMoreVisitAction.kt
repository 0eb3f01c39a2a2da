/*
 * Click handler that opens the client list for list type 9, passing the current time cycle, the
 * moreVisit count and the fragment's filter scope. It differs from the sibling actions only in the
 * type and the count field it reads.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentMoreVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is no longer attached when the click arrives, and
        // a missing visitVo gives a count of 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                // 9: returning visiting customers
                9,
                timeCycleDelegate.value,
                allData.value?.visitVo?.moreVisit ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
