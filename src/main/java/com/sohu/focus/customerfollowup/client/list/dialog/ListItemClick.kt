/*
 * Click callback that passes a list item's index and its selection state on to the dialog's filter
 * view model.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ListItemClick(private val dialog: ClientGroupOptionsDialog) :
    (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, index: Int) {
        dialog.filterViewModel.clickListItem(selectedState, index)
    }
}
