/*
 * Forwards a tap on an item inside a labeled group to the filter view model's clickMapListItem,
 * where the map keys each group label to its list of selected integer ids.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

class SignContractFilterMapSelect(
    private val filter: SignContractFilter
) : Function3<SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int, Unit> {
    override fun invoke(
        selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        label: Int,
        Id: Int
    ) {
        filter.filterViewModel.clickMapListItem(selectedState, label, Id)
    }
}
