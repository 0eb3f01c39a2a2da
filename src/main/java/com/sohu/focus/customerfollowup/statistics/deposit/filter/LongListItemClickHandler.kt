/*
 * Adapts a three-argument click callback for Long-valued lists to the view model's clickListItem,
 * which receives only the selection list and the clicked Long.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class LongListItemClickHandler(private val filter: DepositFilter) : (SnapshotStateList<Long>, Long, String) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Long>, l: Long, name: String) {
        filter.filterViewModel.clickListItem(selectedState, l)
    }
}
