/*
 * Forwards a list item click, as the selection list plus the clicked index, to clickListItem on
 * the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListItemClickHandler(private val dialog: GroupOptionsDialog) : (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, index: Int) {
        dialog.filterViewModel.clickListItem(selectedState, index)
    }
}
