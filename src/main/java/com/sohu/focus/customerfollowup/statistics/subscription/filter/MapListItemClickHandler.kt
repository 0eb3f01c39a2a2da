/*
 * Forwards a click on an item inside a group to the view model's clickMapListItem, passing the map
 * from group id to selected item ids along with both the group id and the item id.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class MapListItemClickHandler(private val filter: SubscriptionFilter)
    : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int,
    ) {
        filter.filterViewModel.clickMapListItem(selectedState, groupId, itemId)
    }
}
