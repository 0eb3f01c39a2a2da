/*
 * Click callback for items with Long ids that passes the selection state and the item id on to the
 * dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class LongListItemClick(private val dialog: ClientGroupOptionsDialog) :
    (SnapshotStateList<Long>, Long, String) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateList<Long>,
        itemId: Long,
        name: String
    ) {
        dialog.filterViewModel.clickListItem(selectedState, itemId)
    }
}
