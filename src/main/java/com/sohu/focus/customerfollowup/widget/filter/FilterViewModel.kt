/*
 * Base for filter screens that keep selections in Compose snapshot state, so composables that read
 * them recompose on change. Selections sit in maps keyed by option key, shaped for one or many
 * choices and optionally nested by group key. Subclasses supply reset, confirm, selection checks
 * and click handling. The toggle helpers flip one id in a given holder, and getLabelSelectedCount
 * totals the list-shaped selections for one option.
 */
package com.sohu.focus.customerfollowup.widget.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

/**
 * 多层级单选、多层级多选 ViewModel
 */
abstract class FilterViewModel(val isMulti: Boolean, val filterOptions: List<FilterOption>) {
    var selectLabel = mutableStateOf(0)
    protected val state = mutableStateOf("")
    protected val stateMap = mutableStateMapOf<String, MutableState<String>>()
    protected val stateListMap = mutableStateMapOf<String, SnapshotStateList<String>>()
    protected val stateMapMap = mutableStateMapOf<String, SnapshotStateMap<String, MutableState<String>>>()
    protected val stateMapListMap =
        mutableStateMapOf<String, SnapshotStateMap<String, SnapshotStateList<String>>>()
    /**
     * Counts only list-shaped selections: the flat list for filter.key plus every group list under
     * it. For example, list [a,b] and groups {g1:[x], g2:[y,z]} give 2+1+2=5. Single-choice
     * holders are not counted.
     */
    fun getLabelSelectedCount(filter: FilterOption): Int {
        var count = stateListMap[filter.key]?.size ?: 0
        stateMapListMap[filter.key]?.let { map ->
            map.forEach {
                count += it.value.size
            }
        }
        return count
    }

    abstract fun onReset()
    abstract fun onConfirm()

    abstract fun isSelected(parent: FilterOption, node: FilterNode): Boolean

    abstract fun isGroupSelected(group: MultiOption): Boolean

    abstract fun onGroupSelectChange(group: MultiOption)

    abstract fun onFilterClick(parentNode: FilterOption, node: FilterNode)

    /**
     * Choosing the currently selected id again clears it to an empty string; any other id replaces
     * it.
     */
    fun clickItem(mutableState: MutableState<String>, id: String) {
        if (mutableState.value == id) {
            mutableState.value = ""
        } else {
            mutableState.value = id
        }
    }

    fun clickListItem(list: SnapshotStateList<String>, itemId: String) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    private fun clickMapItem(
        map: SnapshotStateMap<String, MutableState<String>>,
        groupId: String,
        itemId: String
    ) {
        // Reselecting the current item clears the value before dropping the group key, so anything
        // still holding that state sees an empty selection.
        if (map.contains(groupId)) {
            if (map[groupId]!!.value == itemId) {
                map[groupId]!!.value = ""
                map.remove(groupId)
            } else {
                map[groupId]!!.value = itemId
            }
        } else {
            map[groupId] = mutableStateOf(itemId)
        }
    }

    private fun clickMapListItem(
        map: SnapshotStateMap<String, SnapshotStateList<String>>,
        groupId: String,
        itemId: String
    ) {
        if (map.contains(groupId)) {
            if (map[groupId]!!.contains(itemId)) {
                map[groupId]!!.remove(itemId)
                // A group whose list becomes empty is removed, so stored group lists are never
                // empty.
                if (map[groupId]!!.isEmpty()) {
                    map.remove(groupId)
                }
            } else {
                map[groupId]!!.add(itemId)
            }
        } else {
            map[groupId] = mutableStateListOf(itemId)
        }
    }

}
