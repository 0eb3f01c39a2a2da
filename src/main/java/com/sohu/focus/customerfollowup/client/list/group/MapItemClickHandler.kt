/*
 * Forwards a click inside a grouped list to clickMapListItem on the dialog's filter view model.
 * The click is given as a group index and an index within that group, along with the map of
 * per-group selection lists.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

class MapItemClickHandler(private val dialog: GroupOptionsDialog) : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>, index: Int, subIndex: Int) {
        dialog.filterViewModel.clickMapListItem(selectedState, index, subIndex)
    }
}
