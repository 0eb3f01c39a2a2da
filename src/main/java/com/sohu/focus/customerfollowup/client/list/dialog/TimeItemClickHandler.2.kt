package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Forwards a time option click to the dialog's filter view model, which owns the selection rules.
 */
internal class TimeItemClickHandler(
    private val dialog: ClientGroupOptionsDialog
) : (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(
        timeSelected: SnapshotStateMap<String, String>,
        label: String
    ) {
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
