/*
 * Long-id click callback that forwards the selection list and id to filterViewModel.clickListItem
 * on the dialog.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateList

class LongListItemClickHandler(private val dialog: ManagerGroupOptionsDialog) : (SnapshotStateList<Long>, Long, String) -> Unit {
    /**
     * The name is taken only to match the three-argument callback shape and is not forwarded.
     */
    override fun invoke(selectedState: SnapshotStateList<Long>, id: Long, name: String) =
        dialog.filterViewModel.clickListItem(selectedState, id)
}
