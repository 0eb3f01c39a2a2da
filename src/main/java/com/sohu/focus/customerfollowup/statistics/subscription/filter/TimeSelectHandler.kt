/*
 * Forwards a time selection to the view model's clickTimeItem with the selected time map and
 * label, exactly as TimeItemClickHandler does.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class TimeSelectHandler(private val filter: SubscriptionFilter)
    : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        filter.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
