/*
 * Toggles a whole option group of a multi-select filter, and does nothing for single-select
 * groups. Selections sit in a map keyed by filter key, then by group key.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

internal class GroupToggleAction(
    private val group: FilterNode,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    private val filter: FilterNode
) : () -> Unit {
    override fun invoke() {
        if (group.isMulti) {
            if (stateMapListMap[filter.key] == null) {
                stateMapListMap[filter.key] = mutableStateMapOf()
            }
            val map = stateMapListMap[filter.key]
            val allChecked =
                map?.get(group.key)?.size == group.children.size
            // The entry is removed first, so a group with 2 of 3 children stored ends up with all
            // 3, while 3 of 3 ends up with no entry.
            map?.remove(group.key)
            if (!allChecked && map != null) {
                map[group.key] =
                    group.children.map { it.key }.toMutableStateList()
            }
        }
    }

}
