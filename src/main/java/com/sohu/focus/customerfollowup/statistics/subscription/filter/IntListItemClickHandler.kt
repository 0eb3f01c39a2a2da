/*
 * Forwards a click on an Int-keyed list item, together with the list holding that section's
 * selected ids, to the view model's clickListItem.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

private class IntListItemClickHandler(private val filter: SubscriptionFilter)
    : (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, id: Int) {
        filter.filterViewModel.clickListItem(selectedState, id)
    }
}
