/*
 * Click callback for grouped selections that passes the group-keyed selection map, the group id
 * and the item id on to the dialog's filter view model.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class MapListItemClick(private val dialog: ClientGroupOptionsDialog) :
    (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int
    ) {
        // The same map holds every group's selection list, keyed by group id.
        dialog.filterViewModel.clickMapListItem(selectedState, groupId, itemId)
    }
}
