/*
 * Forwards a time option tap, together with its selection map, to the view model's clickTimeItem.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class TimeItemClickB(private val clientFilter: ClientFilter) :
    (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(
        timeSelected: SnapshotStateMap<String, String>,
        it: String,
    ) {
        // The behaviour is the same as TimeItemClickA; the map passed in decides which time filter
        // changes.
        clientFilter.filterViewModel.clickTimeItem(timeSelected, it)
    }
}
