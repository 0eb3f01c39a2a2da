/*
 * Fetches the outcome of a batch abandon identified by requestId and stores it in the view model's
 * abandonResult, using an empty BatchAbandonResult when the body is null. A Failure with code 514
 * waits 500 ms, then asks the view model's getBatchAbandonResult to query again. Any other
 * Failure, or an Error, passes requestId to onError so the caller knows which request failed.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import kotlinx.coroutines.delay

suspend fun fetchBatchAbandonResult(
        requestId: String,
        model: ManagerTwoClientViewModel,
        onError: (String) -> Unit
) {
    val map = HashMap<String, Any>()
    map["requestId"] = requestId
    when (val result = Repository.batchDiscardResult(map)) {
        is HttpResult.Success -> {
            val data = result.data
            model.abandonResult.value = data ?: BatchAbandonResult()
        }
        is HttpResult.Failure -> {
            if (result.code != 514) {
                return onError(requestId)
            }
            // Code 514: poll the result again after a short wait
            delay(500)
            model.getBatchAbandonResult(requestId, onError)
        }
        is HttpResult.Error -> {
            Logcat.e("网络异常")
            return onError(requestId)
        }
    }
}
