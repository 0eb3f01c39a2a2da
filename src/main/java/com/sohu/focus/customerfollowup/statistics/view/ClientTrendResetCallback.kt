/*
 * When invoked as a reset handler, this clears trendData to null and then passes the supplied
 * callback to safely.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ClientTrendResetCallback(
    private val viewModel: ClientAnalysisVM,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.trendData.value = null
        viewModel.safely(callback)
    }
}
