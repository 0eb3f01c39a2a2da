/*
 * Int-id click callback that passes the selection list and the clicked id on to the dialog's
 * filterViewModel.clickListItem.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListItemClickHandler(private val dialog: ManagerGroupOptionsDialog) : (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, id: Int) =
        dialog.filterViewModel.clickListItem(selectedState, id)
}
