/*
 * Click handler that opens the client list for list type 5, passing the current time cycle, the
 * visit count and the fragment's filter scope key, ids and names.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

internal class MainContentVisitCountAction(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycleDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // allData may still be null before loading, and the count then defaults to 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                // 5: list of all visiting customers
                5,
                timeCycleDelegate.value,
                allData.value?.visitVo?.visit ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
