/*
 * Clears the area and building choice by replacing both with fresh objects from their no-argument
 * constructors.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding

/**
 * Resets the selected area and building to empty values.
 */
class ResetSelectionAction(
    private val selectedArea: MutableState<EstateArea?>,
    private val selectedBuilding: MutableState<EstateBuilding?>
) : Function0<Unit> {

    override fun invoke() {
        // Non-null values are stored, so the building !! in EstateBuildingFilterConfirmAction does
        // not throw when confirm follows a reset.
        selectedArea.value = EstateArea()
        selectedBuilding.value = EstateBuilding()
    }
}
