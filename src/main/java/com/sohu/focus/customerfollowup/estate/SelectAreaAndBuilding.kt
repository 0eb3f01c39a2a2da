/*
 * Acts as a click handler that stores an area and a building as the current choice in two
 * caller-owned states, writing the area first and the building second.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding

private class SelectAreaAndBuilding(
    private val selectedArea: MutableState<EstateArea>,
    private val area: EstateArea,
    private val selectedBuilding: MutableState<EstateBuilding>,
    private val building: EstateBuilding
) : () -> Unit {
    override fun invoke() {
        selectedArea.value = area
        selectedBuilding.value = building
    }
}
