/*
 * Forwards a tap on a time option to the filter view model's clickTimeItem, together with the map
 * that holds the chosen time values and the tapped label.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

class SignContractFilterTimeItemClick(
    private val filter: SignContractFilter
) :
    Function2<SnapshotStateMap<String, String>, String, Unit> {
    override fun invoke(
        timeSelected: SnapshotStateMap<String, String>,
        label: String
    ) {
        filter.filterViewModel.clickTimeItem(timeSelected, label)
    }
}
