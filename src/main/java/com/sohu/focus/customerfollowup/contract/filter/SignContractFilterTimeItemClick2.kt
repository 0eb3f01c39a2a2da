/*
 * Does the same forwarding as SignContractFilterTimeItemClick, passing a time selection map and
 * the tapped label to clickTimeItem on the filter view model.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

class SignContractFilterTimeItemClick2(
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
