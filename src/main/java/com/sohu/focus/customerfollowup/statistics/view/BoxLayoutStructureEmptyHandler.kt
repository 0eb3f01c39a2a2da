/*
 * Clears the view model's box layout structure by posting an empty list when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

internal class BoxLayoutStructureEmptyHandler(
    private val viewModel: HouseSourceVM
) : () -> Unit {
    override fun invoke() {
        viewModel.boxLayoutStructure.postValue(listOf())
    }
}
