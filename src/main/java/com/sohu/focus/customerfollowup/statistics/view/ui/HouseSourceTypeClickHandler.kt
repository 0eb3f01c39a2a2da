/*
 * Int callback that sends a type click either to getTypeTable or to getTypePieData, chosen by the
 * shared MutableState flag.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class HouseSourceTypeClickHandler(
    private val viewModel: HouseSourceVM,
    private val showTableDelegate: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The flag is read at each click, so changing it later changes where the next click goes.
        if (showTableDelegate.value) {
            viewModel.getTypeTable()
        } else {
            viewModel.getTypePieData(index)
        }
    }
}
