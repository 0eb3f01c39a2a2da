/*
 * Reloads client analysis by requesting the filter options, then calling the view model's refresh.
 */
package com.sohu.focus.customerfollowup.statistics.view

class ClientRefreshAction(private val viewModel: ClientAnalysisVM) {

    fun run() {
        viewModel.apply {
            getFilterOptions()
            refresh()
        }
    }
}
