/*
 * Acts as a click callback that opens the client list via the fragment's launchList. It passes
 * list kind 1, the selected timeCycle, the loaded increase count and the fragment's current filter
 * scope.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

/**
 * 新增数点击
 **/
internal class IncreaseClick(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycle: MutableState<String>
): () -> Unit {
    override fun invoke() {
        // The intent is built at click time, so it reflects the latest timeCycle and scope. A
        // missing allData or increaseVo yields an increase count of 0.
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                1,
                timeCycle.value,
                allData.value?.increaseVo?.increase ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }

}
