/*
 * Forwards a tap on a person entry, identified by a Long id, to the filter view model's
 * clickListItem along with the selection list to update.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 人
 */
class SignContractFilterLongSelect(
    private val filter: SignContractFilter
) : Function3<SnapshotStateList<Long>, Long, String, Unit> {
    override fun invoke(
        selectedState: SnapshotStateList<Long>,
        Id: Long,
        name: String
    ) {
        filter.filterViewModel.clickListItem(selectedState, Id)
    }
}
