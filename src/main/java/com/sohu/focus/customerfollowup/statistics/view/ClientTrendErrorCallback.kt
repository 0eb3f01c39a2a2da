/*
 * On an HttpResult.Error, this clears trendData to null and then passes the supplied callback to
 * the view model's safely.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientTrendErrorCallback(
    private val viewModel: ClientAnalysisVM,
    private val callback: () -> Unit) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        viewModel.trendData.value = null
        viewModel.safely(callback)
    }
}
