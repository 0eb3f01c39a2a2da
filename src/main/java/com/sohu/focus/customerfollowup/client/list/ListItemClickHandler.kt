/*
 * Forwards a click on a single-list filter item to the view model's clickListItem.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ListItemClickHandler(
    private val clientFilter: ClientFilter
) : (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(
        selectedState: SnapshotStateList<Int>,
        index: Int,
    ) {
        // The selection list and index pass through unchanged, and the view model decides how the
        // selection changes.
        clientFilter.filterViewModel.clickListItem(selectedState, index)
    }
}
