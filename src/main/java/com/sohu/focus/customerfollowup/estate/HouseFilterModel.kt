/*
 * Keeps the selected node keys for each filter option in stateListMap and turns them into
 * comma-joined strings on confirm. Group selection is not tracked.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import com.sohu.focus.customerfollowup.widget.filter.FilterOption
import com.sohu.focus.customerfollowup.widget.filter.FilterViewModel
import com.sohu.focus.customerfollowup.widget.filter.MultiOption
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

/**
 * 找房筛选视图模型
 */
class HouseFilterModel(filterOptions: List<FilterOption>) : FilterViewModel(true, filterOptions) {

    /**
     * Holds the result of the last onConfirm; onReset does not clear it.
     */
    var selectedMap = mapOf<String, String>()

    override fun onFilterClick(parent: FilterOption, node: FilterNode) {
        // Creates an option's list on its first click, so the unwrap below cannot be null.
        if (stateListMap[parent.key] == null) {
            stateListMap[parent.key] = mutableStateListOf()
        }

        clickListItem(stateListMap[parent.key]!!, node.key)
    }

    override fun onGroupSelectChange(group: MultiOption) {
    }

    override fun isSelected(parent: FilterOption, node: FilterNode): Boolean {
        return stateListMap[parent.key]?.contains(node.key) ?: false
    }

    override fun isGroupSelected(group: MultiOption): Boolean {
        return false
    }


    fun setDefaultOptions(defaultOptions: Map<String, String>) {
        filterOptions.forEach {
            val key = it.key
            // Options without a default keep their state, and default keys that match no option
            // are ignored.
            val value = defaultOptions[key] ?: return@forEach
            stateListMap[key] = value.split(",").toMutableStateList()
        }
    }


    override fun onReset() {
        stateListMap.clear()
    }

    override fun onConfirm() {
        selectedMap = stateListMap
            .mapValues { it.value.joinToString(",") }
            .filter { it.value.isNotEmpty() }
    }

}
