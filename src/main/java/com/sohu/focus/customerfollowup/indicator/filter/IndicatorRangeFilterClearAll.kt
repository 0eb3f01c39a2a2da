/*
 * Resets the range filter to its default range and empties every team and broker selection. This
 * covers both the id collections and the name lists.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class IndicatorRangeFilterClearAll(
    private val rangeSelected: MutableState<String>,
    private val teamSelected: SnapshotStateList<Long>,
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val teamNameSelected: MutableList<Pair<Long, String>>,
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) : () -> Unit {
    override fun invoke() {
        // ConfirmClick demands a selection for two range values, and this is neither of them. So
        // confirming right after a clear is not blocked by its empty-selection check.
        rangeSelected.value = "全部"
        teamSelected.clear()
        brokerSelected.clear()
        teamNameSelected.clear()
        brokerNameSelected.clear()
    }
}
