/*
 * Forwards a list-item click to the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListItemClickHandler(private val dialog: FilterDialog) :
    (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, index: Int) {
        // The selection list is passed along, so the view model updates the same list the UI
        // observes.
        dialog.filterViewModel.clickListItem(selectedState, index)
    }
}
