/*
 * Adapts a two-argument item-click callback on an Int selection list to the filter view model's
 * clickListItem, passing the list and the clicked value straight through.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ListItemClickHandler(private val filter: DepositFilter) : (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, i: Int) {
        return filter.filterViewModel.clickListItem(selectedState, i)
    }
}
