/*
 * Click handler taking a Boolean that opens the client list for returning customers, split by how
 * often they visited. The flag chooses the list type and the count field together: true sends type
 * 10 with oldSingleVisit, and false sends type 11 with oldMoreVisit. Changing one without the
 * other would show a count that does not match the list.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentOldVisitAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isSingle: Boolean) {
        // The time cycle and count are read from state when the click happens, and a missing
        // allData or visitVo gives a count of 0.
        if (isSingle) {
            fragment.launchList.launch(
                ClientListActivity.start(
                    fragment.requireContext(),
                    // 10: returning customers who visited once
                    10,
                    timeCycleDelegate.value,
                    allData.value?.visitVo?.oldSingleVisit ?: 0,
                    fragment.filterVM.scopeKey,
                    fragment.filterVM.scopeIds,
                    fragment.filterVM.scopeSelectedNames
                )
            )
        } else {
            fragment.launchList.launch(
                ClientListActivity.start(
                    fragment.requireContext(),
                    // 11: returning customers who visited several times
                    11,
                    timeCycleDelegate.value,
                    allData.value?.visitVo?.oldMoreVisit ?: 0,
                    fragment.filterVM.scopeKey,
                    fragment.filterVM.scopeIds,
                    fragment.filterVM.scopeSelectedNames
                )
            )
        }
    }
}
