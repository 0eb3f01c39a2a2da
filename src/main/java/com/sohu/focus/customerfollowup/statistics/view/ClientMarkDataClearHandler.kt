/*
 * When invoked, sets the view model's clientMarkData to null, clearing the distribution it holds.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ClientMarkDataClearHandler(
    private val viewModel: ClientAnalysisVM
) : () -> Unit {
    override fun invoke() {
        viewModel.clientMarkData.value = null
    }
}
