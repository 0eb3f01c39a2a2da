/*
 * Resets the filter panel's selections by emptying all five shared snapshot maps when invoked as a
 * no-argument function, so composables that read them recompose with nothing selected.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.Pair

class ClearFiltersAction(
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>
) : () -> Unit {
    override fun invoke() {
        //清空所有状态
        stateMap.clear()
        stateListMap.clear()
        stateMapMap.clear()
        stateMapListMap.clear()
        numberStateMap.clear()

    }
}
