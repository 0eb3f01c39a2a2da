/*
 * Click handler that opens the subscription list for the current period and filter scope. It
 * carries the subscription price, suite count and area from the loaded performance data.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.subscription.SubscriptionListActivity
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.utils.StringUtils

/**
 * Implements () -> Unit, so an instance can be passed directly wherever a click lambda is
 * expected.
 */
class SubscriptionLaunchAction(private val fragment: StatisticsFragment,
                               private val allData: State<PerformanceAllData?>,
                               private val timeCycle: MutableState<String>,): () -> Unit{
    override fun invoke() {

        // Missing subRecordVo fields fall back to "0" or 0. Only the price passes through
        // StringUtils.formatTransform; the suite count is converted with toString, and the area is
        // passed as is.
        fragment.launchList.launch(
            SubscriptionListActivity.newIntent(
                fragment.requireContext(),
                1,
                timeCycle.value,
                StringUtils.formatTransform(
                    allData.value?.subRecordVo?.priceRe ?: "0"
                )
                ,
                (allData.value?.subRecordVo?.suite ?: 0).toString(),
                (allData.value?.subRecordVo?.areaRe ?: "0"),
                fragment.filterVM.scopeKey,
                fragment.filterVM.scopeIds,
                fragment.filterVM.scopeSelectedNames,
            )
        )

    }
}
