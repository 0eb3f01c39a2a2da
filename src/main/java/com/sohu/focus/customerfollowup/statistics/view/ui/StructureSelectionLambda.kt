/*
 * Sends a structure selection to the view model, asking for table data or pie data by the shared
 * showTable state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class StructureSelectionLambda(
    private val viewModel: HouseSourceVM,
    private val showTableDelegate: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The delegate is read on each call, so the chosen branch tracks the current state.
        if (showTable) {
            // The index plays no part when the table is shown.
            viewModel.getStructureTable()
        } else {
            viewModel.getStructurePieData(index)
        }
    }

    private var showTable: Boolean by showTableDelegate
}
