/*
 * Publishes the newClient part of a successful trend response to trendData, then passes the
 * supplied callback to safely.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.ClientTrendData
import com.sohu.focus.kernel.request.HttpResult

class ClientTrendSuccessCallback(
    private val viewModel: ClientAnalysisVM,
    private val callback: () -> Unit
) : (HttpResult.Success<ClientTrendData?>) -> Unit {
    override fun invoke(result: HttpResult.Success<ClientTrendData?>) {
        // Only newClient is kept from the response; if data or newClient is null, trendData
        // becomes null.
        viewModel.trendData.value = result.data?.newClient?.apply {
            timeType = timeType
        }
        viewModel.safely(callback)
    }
}
