/*
 * Stores the chosen sort index in both the shared state and the view model, and marks a selection
 * as made.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class SortIndexSelected(
    private val viewModel: HouseSourceVM,
    private val indexLabel: MutableState<Int>,
    private val hasSelected: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        indexLabel.value = selectedIndex
        viewModel.sortIndex = selectedIndex
        // Index 0 leaves hasSelected unchanged, and nothing here sets it back to false.
        if (indexLabel.value != 0) {
            hasSelected.value = true
        }

    }
}
