/*
 * Time-item click callback that passes the map of selected times and the clicked label to
 * filterViewModel.clickTimeItem on the dialog.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateMap

class TimeItemClickHandler(private val dialog: ManagerGroupOptionsDialog) : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) =
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
}
