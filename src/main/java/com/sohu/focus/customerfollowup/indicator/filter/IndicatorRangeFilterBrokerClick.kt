/*
 * Adapts a four-argument broker tag click into a call on IndicatorRangeFilter.clickMapListItem. It
 * adds the broker name list that was captured at construction.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class IndicatorRangeFilterBrokerClick(
    private val filter: IndicatorRangeFilter,
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) : (SnapshotStateMap<Long, SnapshotStateList<Long>>, Long, Long, String) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateMap<Long, SnapshotStateList<Long>>,
        personGroupId: Long,
        brokerId: Long,
        brokerName: String
    ) {
        // The caller's selection map is passed on as given. The team click works differently: it
        // ignores its argument and uses its captured list.
        filter.clickMapListItem(
            selectedState,
            brokerNameSelected,
            personGroupId,
            brokerId,
            brokerName
        )
    }
}
