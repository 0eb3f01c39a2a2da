/*
 * Passes a click on a filter list item to the filter view model's clickListItem, together with the
 * item's id and the selection list that the item belongs to.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListItemClickHandler(private val dialog: ClientFilterDialog) : Function3<SnapshotStateList<Long>, Long, String, Unit> {
    override fun invoke(
        selectedState: SnapshotStateList<Long>,
        id: Long,
        name: String
    ) {
        dialog.filterViewModel.clickListItem(
            selectedState, id
        )
    }
}
