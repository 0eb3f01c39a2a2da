/*
 * Int callback that sends a state click either to a table request or to a pie request for that
 * index, chosen by the shared flag.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class HouseSourceStateClickHandler(
    private val viewModel: HouseSourceVM,
    private val showTableDelegate: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // In table mode the index is ignored.
        if (showTableDelegate.value) {
            viewModel.getStatusTable()
        } else {
            viewModel.getStatePieData(index)
        }
    }
}
