/*
 * Passes each index it receives straight to the view model's getStructurePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class StructurePieDataLambda(
    private val viewModel: HouseSourceVM,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.getStructurePieData(it)
    }


}
