/*
 * Handles a click on one tag inside a filter group. A single-choice group records into a
 * per-filter map of string states, and a multi-choice group records into a per-filter map of
 * string lists. The inner map for the filter is created on first use, and the actual update is
 * then delegated to CommonFilter with the group key and the tag key.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class ClickItemAction(
    private val group: FilterNode,
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    private val filterNode: FilterNode,
    private val commonFilter: CommonFilter,
    private val tagNode: FilterNode,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>
) : () -> Unit {
    override fun invoke() {
        if (!(group.isMulti)) {
            // This creates the map on first use, so the !! below finds a map even after
            // ClearFiltersAction has emptied the outer maps.
            if (stateMapMap[filterNode.key] == null) {
                stateMapMap[filterNode.key] = mutableStateMapOf()
            }
            commonFilter.clickMapItem(
                stateMapMap[filterNode.key]!!,
                group.key,
                tagNode.key
            )
        } else {
            // This branch does the same as the one above, but the inner map holds lists so that
            // several tags of one group can be kept.
            if (stateMapListMap[filterNode.key] == null) {
                stateMapListMap[filterNode.key] = mutableStateMapOf()
            }
            commonFilter.clickMapListItem(
                stateMapListMap[filterNode.key]!!,
                group.key,
                tagNode.key
            )
        }
    }
}
