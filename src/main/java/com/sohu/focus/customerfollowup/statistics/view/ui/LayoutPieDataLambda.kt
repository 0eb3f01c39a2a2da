/*
 * Forwards each index it receives, unchanged, to the view model's getLayoutPieData.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

internal class LayoutPieDataLambda(
    private val viewModel: HouseSourceVM,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.getLayoutPieData(it)
    }


}
