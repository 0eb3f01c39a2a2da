/*
 * Click handler taking a Boolean that opens the client list for new visiting customers, split by
 * how often they visited. The flag picks both the list type and the count field, so the two
 * branches must stay paired: true sends type 7 with newSingleVisit, and false sends type 8 with
 * newMoreVisit. The time cycle and filter scope are passed the same way in both branches.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentNewVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isSingle: Boolean) {
        // Example: invoke(false) with visitVo.newMoreVisit = 4 starts the list with type 8 and
        // count 4, and if no data has loaded yet the count is 0.
        if (isSingle) {
            fragment.launchList.launch(
                ClientListActivity.start(
                    fragment.requireContext(),
                    // 7: new customers who visited once
                    7,
                    timeCycleDelegate.value,
                    allData.value?.visitVo?.newSingleVisit ?: 0,
                    fragment.filterVM.scopeKey,
                    fragment.filterVM.scopeIds,
                    fragment.filterVM.scopeSelectedNames
                )
            )
        } else {
            fragment.launchList.launch(
                ClientListActivity.start(
                    fragment.requireContext(),
                    // 8: new customers who visited several times
                    8,
                    timeCycleDelegate.value,
                    allData.value?.visitVo?.newMoreVisit ?: 0,
                    fragment.filterVM.scopeKey,
                    fragment.filterVM.scopeIds,
                    fragment.filterVM.scopeSelectedNames
                )
            )
        }
    }
}
