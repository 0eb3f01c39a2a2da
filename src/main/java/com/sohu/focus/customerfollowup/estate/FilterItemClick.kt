/*
 * Works as a no-argument callback that records a tap on one tag inside a group of a filter. The
 * group's isMulti flag picks the store: per-group single values or per-group lists. The filter's
 * inner map is created on first use, then passed with the group and tag keys to the matching click
 * handler on the dialog.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class FilterItemClick(
    private val group: FilterNode,
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    private val filter: FilterNode,
    private val dialog: EstateFilter2BottomDialog,
    private val tag: FilterNode,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>
) : () -> Unit {
    override fun invoke() {
        if (!group.isMulti) {
            // Creating the inner map here keeps the !! on the next line from failing.
            if (stateMapMap[filter.key] == null) stateMapMap[filter.key] = mutableStateMapOf()
            dialog.clickMapItem(stateMapMap[filter.key]!!, group.key, tag.key)
        } else {
            if (stateMapListMap[filter.key] == null) {
                stateMapListMap[filter.key] = mutableStateMapOf()
            }
            dialog.clickMapListItem(stateMapListMap[filter.key]!!, group.key, tag.key)
        }
    }
}
