/*
 * Click callback that passes the time selection map and the chosen label on to the dialog's filter
 * view model.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class TimeLabelClickHandler(private val dialog: ClientGroupOptionsDialog) :
    (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
