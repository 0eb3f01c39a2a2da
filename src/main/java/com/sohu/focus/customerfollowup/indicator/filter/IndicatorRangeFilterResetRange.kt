/*
 * Switches the filter to the given range and drops every team and broker selection, ids and names
 * alike. Choices made under the previous range therefore do not carry over.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class IndicatorRangeFilterResetRange(
    private val rangeSelected: MutableState<String>,
    private val range: String,
    private val teamSelected: SnapshotStateList<Long>,
    private val teamNameSelected: MutableList<Pair<Long, String>>,
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) : () -> Unit {
    override fun invoke() {
        // The clearing below runs even when range equals the current value, so choosing the same
        // range again still empties the selections.
        rangeSelected.value = range
        teamSelected.clear()
        teamNameSelected.clear()
        brokerSelected.clear()
        brokerNameSelected.clear()
    }
}
