/*
 * Acts as a click callback that launches the client list through fragment.launchList. It passes
 * list kind 3, the chosen timeCycle, the loaded unfollow count and the filter view model's scope
 * key, ids and names.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

/**
 * 未跟进数点击
 **/
internal class UnfollowClick(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycle: MutableState<String>
): () -> Unit {
    override fun invoke() {

        // If allData.value or its increaseVo is null, the unfollow count passed is 0.
        // requireContext throws when the fragment is not attached.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                3,
                timeCycle.value,
                allData.value?.increaseVo?.unfollow ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )



    }
}
