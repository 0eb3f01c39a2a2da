/*
 * Acts as an Int callback that turns a building click into a view model request, choosing the
 * request by the shared MutableState flag.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class HouseSourceBuildingClickHandler(
    private val viewModel: HouseSourceVM,
    private val showTableDelegate: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The flag is read at click time, and when it is true the index is ignored and the table
        // is fetched.
        if (showTableDelegate.value) {
            viewModel.getBuildingTable()
        } else {
            viewModel.getBuildingPieData(index)
        }
    }
}
