/*
 * Sends a click on one filter option to CommonFilter. Whether the filter is multi-select decides
 * if a single-value state or a list state is passed. The state holder for the filter key is
 * created on first use, so the non-null assertions that follow always find an entry.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

internal class ItemClickAction(
    private val filter: FilterNode,
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    private val commonFilter: CommonFilter,
    private val intent: FilterNode,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>
) : () -> Unit {
    override fun invoke() {
        if (!filter.isMulti) {
            if (stateMap[filter.key] == null) {
                stateMap[filter.key] = mutableStateOf("")
            }
            // The map is only written to when the key is missing, so a selection stored earlier
            // under this key is kept.
            commonFilter.clickItem(stateMap[filter.key]!!, intent.key)
        } else {
            if (stateListMap[filter.key] == null) {
                stateListMap[filter.key] = mutableStateListOf()
            }
            commonFilter.clickListItem(stateListMap[filter.key]!!, intent.key)
        }
    }

}
