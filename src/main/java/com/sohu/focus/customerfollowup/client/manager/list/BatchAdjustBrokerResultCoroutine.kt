/*
 * Asks the repository for the result of a batch broker adjustment by request id and publishes it
 * to the view model's batchAdjustResult. A not-ready reply waits and then re-requests through the
 * view model. Other failures and network errors call error with the request id rather than a
 * message.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import kotlinx.coroutines.delay

internal suspend fun ManagerTwoClientViewModel.getBatchAdjustBrokerResultCoroutine(
    requestId: String,
    error: (String) -> Unit
) {
    val params = hashMapOf<String, Any>(
        "requestId" to requestId
    )
    val result = Repository.getBatchAdjustBrokerResult(params)
    when (result) {
        is HttpResult.Success -> {
            // A success with no body still publishes an empty BatchAdjustResult.
            batchAdjustResult.value = result.data ?: BatchAdjustResult()
        }
        is HttpResult.Failure -> when (result.code) {
            // Result not ready yet: poll again after a short delay
            514 -> {
                delay(500)
                getBatchAdjustBrokerResult(requestId, error)
            }
            else -> error(requestId)
        }
        is HttpResult.Error -> {
            Logcat.e("网络异常")
            error(requestId)
        }
    }
}
