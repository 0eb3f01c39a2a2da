/*
 * Routes a click on a two-level list to the view model's clickMapListItem, passing the map from
 * Int keys to selected Int lists along with both indices, unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class MapListItemClickHandler(private val filter: DepositFilter) : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>, i: Int, j: Int) {
        return filter.filterViewModel.clickMapListItem(selectedState, i, j)
    }
}
