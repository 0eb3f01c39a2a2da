/*
 * Builds the query parameters for the client trend request and runs that request through
 * RetryHelper.recursionRetry. The success, failure, error and reset handlers it wires in each
 * update the view model's trendData and then hand the caller's callback to safely.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.CoroutineScope

class ClientTrendLoader(
    private val start: String?,
    private val end: String?,
    private val unit: Int?,
    private val viewModel: ClientAnalysisVM,
    private val callback: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null start, end or unit is left out of the map entirely rather than sent as a null
        // value.
        val paramsMap = HashMap<String, Any>()
        start?.run {
            paramsMap["start"] = this
        }
        end?.run {
            paramsMap["end"] = this
        }
        unit?.run {
            paramsMap["unit"] = this
        }
        // projectId is always sent; when there is no logged-in user, or no project ID, it falls
        // back to 0L.
        paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
        RetryHelper().recursionRetry(
            doExecute = ClientTrendRequest(paramsMap),
            onSuccess = ClientTrendSuccessCallback(viewModel, callback),
            onFailure = ClientTrendFailureCallback(viewModel, callback),
            onError = ClientTrendErrorCallback(viewModel, callback),
            onReset = ClientTrendResetCallback(viewModel, callback)
        )
    }
}
