/*
 * Holds a building filter's pending choice as a building id string in state. Filter clicks and
 * setDefaultOption set it, and reset clears it. On confirm, the area picked through selectLabel
 * and the building whose id matches state are copied into area and building, which change only
 * there. Group options are never selected.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.filter.FilterOption
import com.sohu.focus.customerfollowup.widget.filter.FilterViewModel
import com.sohu.focus.customerfollowup.widget.filter.MultiOption
import com.sohu.focus.customerfollowup.widget.filter.SingleOption
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class BuildingFilterModel(
    val rawData: List<EstateArea>?, filterOptions: List<SingleOption>
) : FilterViewModel<String>(false, filterOptions) {


    var area: EstateArea? = null
    var building: EstateBuilding? = null

    override fun onReset() {
        state.value = ""
    }

    override fun onConfirm() {
        // With null rawData, confirm leaves area and building unchanged.
        rawData?.let { data ->
            val newArea = data[selectLabel.value]
            area = newArea
            // Ids are compared as strings, so building becomes null when state is empty (after
            // onReset) or no child matches.
            building = newArea?.children?.find { it.id.toString() == state.value }
        }
    }

    override fun isSelected(parent: FilterOption, node: FilterNode): Boolean {
        return state.value == node.key
    }

    fun setDefaultOption(id: String) {
        state.value = id
    }

    override fun onFilterClick(parentNode: FilterOption, node: FilterNode) {
        state.value = node.key
    }

    override fun isGroupSelected(group: MultiOption): Boolean {
        return false
    }

    override fun onGroupSelectChange(group: MultiOption) {

    }
}
