/*
 * Click handler that opens ClientListActivity through the fragment's launchList for the callTo
 * count. It passes list code 17, the current time cycle, callTo (0 when absent) and the filter's
 * scope.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

class CallToListLauncher(
    private val fragment: StatisticsFragment,
    private val allData: State<PerformanceAllData?>,
    private val timeCycle: MutableState<String>
) : () -> Unit {
    /**
     * Values are read only when the click fires, so the launch uses the latest cycle and data.
     */
    override fun invoke() {
        fragment.launchList.launch(
            ClientListActivity.start(
                fragment.requireContext(),
                17,
                timeCycle.value,
                allData.value?.callVo?.callTo ?: 0,
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames
            )
        )
    }
}
