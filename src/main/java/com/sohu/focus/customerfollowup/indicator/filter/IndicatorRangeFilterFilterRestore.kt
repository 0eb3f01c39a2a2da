/*
 * Reloads the working range from filter.viewModel.scopeSelected. It then passes the team and
 * broker ids and names to restoreData.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class IndicatorRangeFilterFilterRestore(
    private val rangeSelected: MutableState<String>,
    private val filter: IndicatorRangeFilter,
    private val teamSelected: SnapshotStateList<Long>,
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val teamNameSelected: MutableList<Pair<Long, String>>,
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) {
    /**
     * This class is not a function type like the others, so it must be called through execute.
     */
    fun execute() {
        rangeSelected.value = filter.viewModel.scopeSelected
        // The range is set first, and then the same four collection instances the dialog holds are
        // handed to restoreData.
        filter.restoreData(teamSelected, brokerSelected, teamNameSelected, brokerNameSelected)
    }
}
