/*
 * Forwards a time option selection, as the label plus the map of selected time values, to
 * clickTimeItem on the dialog's filter view model, exactly as TimeItemClickHandler does.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateMap

class TimeItemSelectionHandler(private val dialog: GroupOptionsDialog) : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
