/*
 * On an HttpResult.Failure, this clears trendData to null and then passes the supplied callback to
 * the view model's safely.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientTrendFailureCallback(
    private val viewModel: ClientAnalysisVM,
    private val callback: () -> Unit) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.trendData.value = null
        viewModel.safely(callback)
    }
}
