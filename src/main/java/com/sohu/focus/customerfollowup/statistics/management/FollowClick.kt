/*
 * Acts as a click callback that opens the client list through the fragment's launchList launcher.
 * It passes list kind 2, the current timeCycle value, the loaded follow count and the filter view
 * model's scope key, ids and names.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

/**
 * 跟进数点击
 **/
internal class FollowClick(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycle: MutableState<String>
): () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is detached. A null allData value or null
        // increaseVo sends a follow count of 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                2,
                timeCycle.value,
                allData.value?.increaseVo?.follow ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )


    }
}
