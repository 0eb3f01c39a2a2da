/*
 * Grouped-click callback that passes a map to filterViewModel.clickMapListItem, along with the
 * header and the clicked id. The map is keyed by header, and each value is a state list of
 * selected ids.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

class MapListItemClickHandler(private val dialog: ManagerGroupOptionsDialog) : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>, header: Int, id: Int) =
        dialog.filterViewModel.clickMapListItem(selectedState, header, id)
}
