/*
 * Asks the view model to reload the client trend with refresh = true each time it is invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM

internal class RefreshTrendAction(val viewModel: ClientAnalysisVM) : () -> Unit {
    override fun invoke() {
        viewModel.getClientTrend(refresh = true)
    }
}
