/*
 * Int callback that always forwards the clicked index to getStatePieData, with no table-mode
 * check.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class HouseSourceStatePieClickHandler(private val viewModel: HouseSourceVM) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.getStatePieData(index)
    }
}
