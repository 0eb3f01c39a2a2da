/*
 * Passes a click on a time option to the filter view model's clickTimeItem, together with its
 * label and the time selection map that it edits.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateMap

class TimeItemClickHandler(private val dialog: ClientFilterDialog) : Function2<SnapshotStateMap<String, String>, String, Unit> {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        dialog.filterViewModel.clickTimeItem(
            timeSelected, label
        )
    }
}
