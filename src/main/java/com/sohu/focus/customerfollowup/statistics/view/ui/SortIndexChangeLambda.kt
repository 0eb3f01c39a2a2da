/*
 * Handles a chosen sort index by storing it in shared state and passing it on to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class SortIndexChangeLambda(
    private val viewModel: HouseSourceVM,
    private val sortIndexDelegate: MutableState<Int>,
    private val hasSelectedDelegate: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(sortIndex: Int) {
        this.sortIndex = sortIndex
        viewModel.setSortIndex(this.sortIndex)
        // Choosing 3 sets hasSelected to true; choosing 0 leaves it as it was, so a true value is
        // never cleared here.
        if (this.sortIndex != 0) hasSelected = true
    }

    private var sortIndex: Int by sortIndexDelegate

    private var hasSelected: Boolean by hasSelectedDelegate
}
