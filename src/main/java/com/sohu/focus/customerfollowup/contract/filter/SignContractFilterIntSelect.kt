/*
 * Forwards a tap on an item with an integer id to the filter view model's clickListItem, passing
 * the selection list and id unchanged.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

class SignContractFilterIntSelect(
    private val filter: SignContractFilter
) : Function2<SnapshotStateList<Int>, Int, Unit> {
    override fun invoke(
        selectedState: SnapshotStateList<Int>,
        ItemId: Int
    ) {
        filter.filterViewModel.clickListItem(selectedState, ItemId)
    }
}
