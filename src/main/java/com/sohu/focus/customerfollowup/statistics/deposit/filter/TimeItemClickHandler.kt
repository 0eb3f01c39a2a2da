/*
 * Forwards a click on a time option, together with the map of selected time values, to the view
 * model's clickTimeItem.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class TimeItemClickHandler(private val filter: DepositFilter) : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        filter.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
