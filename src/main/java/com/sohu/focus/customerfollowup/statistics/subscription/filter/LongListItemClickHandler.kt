/*
 * Forwards a click on a Long-keyed list item to the view model's clickListItem with its selected
 * list and id; the item name is accepted but not used.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

private class LongListItemClickHandler(private val filter: SubscriptionFilter)
    : (SnapshotStateList<Long>, Long, String) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Long>, id: Long, name: String) {
        filter.filterViewModel.clickListItem(selectedState, id)
    }
}
