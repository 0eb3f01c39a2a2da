/*
 * Clears the view model's box location by posting an empty list when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class BoxLocationEmptyHandler(
    private val viewModel: HouseSourceVM
) : () -> Unit {
    override fun invoke() {
        viewModel.boxLocation.postValue(listOf())
    }
}
