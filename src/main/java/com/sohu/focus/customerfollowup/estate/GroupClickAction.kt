/*
 * Handles a click on a multi-select group header in a filter. The click toggles the group between
 * all children selected and none selected. Selections are stored as lists of child keys, keyed
 * first by filter key and then by group key, in snapshot maps so Compose readers recompose. When
 * the group is not multi-select, a click changes nothing.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class GroupClickAction(
    private val group: FilterNode,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    private val filter: FilterNode
) : () -> Unit {
    override fun invoke() {
        if (group.isMulti) {
            if (stateMapListMap[filter.key] == null) {
                stateMapListMap[filter.key] = mutableStateMapOf()
            }
            val stateMap =
                stateMapListMap[filter.key]
            val groupChangeList = stateMap?.get(group.key)
            // The check compares counts only: a group with 3 children and 3 stored keys counts as
            // fully selected, whatever those keys are.
            var isAll =
                groupChangeList != null && groupChangeList.size == group.children.size
            // The entry is removed in both branches, so a partly selected group ends fully
            // selected: for example, 1 of 3 becomes 3 of 3.
            stateMap?.remove(group.key)
            // Toggle: clear when every child was selected, otherwise select all children
            if (isAll.not()) {
                stateMap?.set(group.key, group.children.map { child -> child.key }.toMutableStateList())
            }
        }
    }
}
