/*
 * Forwards a click on a grouped filter item, identified by map key and index, to the view model.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class MapListItemClickHandler(
    private val clientFilter: ClientFilter
) : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        key: Int,
        index: Int,
    ) {
        // The map is keyed by group, each value holds that group's selected indices, and the
        // update logic stays in clickMapListItem.
        clientFilter.filterViewModel.clickMapListItem(selectedState, key, index)
    }
}
