/*
 * Forwards a click on a time option to the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.SnapshotStateMap

class TimeItemClickHandler(private val dialog: FilterDialog) :
    (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        // The time selection map and the clicked label go straight to the view model, which
        // updates the map.
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
