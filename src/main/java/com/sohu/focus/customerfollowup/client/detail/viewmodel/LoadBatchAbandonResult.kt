/*
 * Asks the repository for the outcome of a batch discard, keyed by requestId, and publishes it to
 * abandonResult. A Failure with any code other than 514, or a network Error, hands the requestId
 * to onError. Code 514 waits 500 ms, then calls getBatchAbandonResult with the same arguments.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import kotlinx.coroutines.delay

internal suspend fun ClientDetailVM.loadBatchAbandonResult(
        requestId: String,
        onError: (requestId: String) -> Unit,
) {
    val requestMap: HashMap<String, Any> = HashMap()
    requestMap["requestId"] = requestId
    when (val result = Repository.batchDiscardResult(requestMap)) {
        is HttpResult.Success -> {
            val data = result.data
            // A Success with null data still publishes an empty BatchAbandonResult, so observers
            // always receive a value.
            abandonResult.value = data ?: BatchAbandonResult()
        }
        is HttpResult.Failure -> {
            // Code 514 means the result is not ready yet: poll again after a short delay
            if (result.code != 514) {
                onError(requestId)
            } else {
                delay(500)
                getBatchAbandonResult(requestId, onError)
            }
        }
        is HttpResult.Error -> {
            Logcat.e("网络异常")
            onError(requestId)
        }
    }

}
