/*
 * Applies a submitted filter selection by replacing the stored filter factors, calling the filter
 * callback, then hiding the filter panel.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class MainFilterApply(
    private val filterFactorsMap: SnapshotStateMap<String, Any>,
    private val onFilter: () -> Unit,
    private val filterShow: MutableState<Boolean>
) : (Map<String, Any?>) -> Unit {
    override fun invoke(filterMap: Map<String, Any?>) {
        // Clearing first drops keys that are absent from the new selection.
        filterFactorsMap.clear()
        // Each value must be a non-null String or the cast throws.
        filterMap.entries.forEach { (key, value) ->
            filterFactorsMap[key] = value as String
        }
        // onFilter runs after the map is rebuilt, so it sees the new factors.
        onFilter.invoke()
        filterShow.value = false
    }
}
