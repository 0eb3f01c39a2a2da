/*
 * When invoked as a reset handler, this sets filteredCount to 0.
 */
package com.sohu.focus.customerfollowup.statistics.view

class FilteredClientResetCallback(private val viewModel: ClientAnalysisVM) : () -> Unit {
    override fun invoke() {
        viewModel.filteredCount.value = 0
    }
}
