/*
 * Clears the view model's box layout names by posting an empty list when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class BoxLayoutNamesEmptyHandler(
    private val viewModel: HouseSourceVM
) : () -> Unit {
    override fun invoke() {
        viewModel.boxLayoutNames.postValue(listOf())
    }
}
