/*
 * Forwards a click on an item keyed by a Long id, together with its selection list, to
 * clickListItem on the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateList

class LongListItemClickHandler(private val dialog: GroupOptionsDialog) : (SnapshotStateList<Long>, Long, String) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Long>, id: Long, name: String) {
        dialog.filterViewModel.clickListItem(selectedState, id)
    }
}
