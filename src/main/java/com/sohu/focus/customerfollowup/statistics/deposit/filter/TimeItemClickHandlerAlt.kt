/*
 * Makes the same clickTimeItem call as TimeItemClickHandler, forwarding the time selection map and
 * the clicked label unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class TimeItemClickHandlerAlt(private val filter: DepositFilter) : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        filter.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
