/*
 * Forwards a click on an item in a grouped list to the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

class MapListItemClickHandler(private val dialog: FilterDialog) :
    (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>, type: Int, index: Int) {
        // The type picks the group in the map and the index picks the item within that group's
        // selection list.
        dialog.filterViewModel.clickMapListItem(selectedState, type, index)
    }
}
