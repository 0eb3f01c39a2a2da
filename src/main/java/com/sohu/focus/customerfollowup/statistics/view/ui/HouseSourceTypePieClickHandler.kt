/*
 * Int callback that always forwards the clicked index to getTypePieData and never checks table
 * mode.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class HouseSourceTypePieClickHandler(private val viewModel: HouseSourceVM) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.getTypePieData(index)
    }
}
