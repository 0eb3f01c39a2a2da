/*
 * When invoked, opens the contract list screen through the fragment's launchList. It passes the
 * time cycle, the card totals read from allData at click time, and the fragment's current scope
 * filter. The price goes through StringUtils.formatTransform, while the area is passed raw. A
 * missing price or area falls back to "0".
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.contract.BaseContractListActivity
import com.sohu.focus.customerfollowup.contract.InitialContractListActivity
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.utils.StringUtils

internal class AgencyListAction(
    private val fragment: StatisticsFragment,
    private val timeCycle: String,
    private val allData: State<PerformanceAllData?>
) : () -> Unit {
    override fun invoke() {
        fragment.launchList.launch(
            BaseContractListActivity.newIntent(
                fragment.requireContext(),
                1,
                timeCycle,
                StringUtils.formatTransform(allData.value?.initialVo?.priceRe ?: "0"),
                allData.value?.initialVo?.suite.toString(),
                allData.value?.initialVo?.areaRe ?: "0",
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames,
                InitialContractListActivity::class.java
            )
        )
    }
}
