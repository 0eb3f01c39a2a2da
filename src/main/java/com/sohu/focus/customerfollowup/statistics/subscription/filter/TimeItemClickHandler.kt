/*
 * Forwards a click on a time option to the view model's clickTimeItem, passing the map of selected
 * time values and the clicked label.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class TimeItemClickHandler(private val filter: SubscriptionFilter)
    : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        filter.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
