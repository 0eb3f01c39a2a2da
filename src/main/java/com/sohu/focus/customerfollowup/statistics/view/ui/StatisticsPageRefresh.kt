/*
 * Reloads the view model's filter options, then refreshes it, one after the other within the
 * calling coroutine.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM

internal suspend fun refreshStatistics(viewModel: ClientAnalysisVM) {
    viewModel.getFilterOptions()
    viewModel.refresh()
}
