/*
 * When invoked as a reset handler, this clears the view model's clientMarkData to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ClientSourceResetCallback(private val viewModel: ClientAnalysisVM) : () -> Unit {
    override fun invoke() {
        viewModel.clientMarkData.value = null
    }
}
