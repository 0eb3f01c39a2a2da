/*
 * Resubmits a failed batch discard as a JSON body holding the failed retryRequestId and a newly
 * generated random requestId. On success, the server-issued id is stored in the view model and the
 * result is requested through getBatchAdjustBrokerResult, with its errors forwarded to onError.
 * Any other outcome logs an error and returns the old id to onError.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun batchDiscardRetry(
        retryRequestId: String,
        model: ManagerTwoClientViewModel,
        onError: (String) -> Unit
) {
    val map = HashMap<String, String>()
    val requestId = UUID.randomUUID().toString()
    map["retryRequestId"] = retryRequestId
    map["requestId"] = requestId
    val json = toJson(map)
    val requestBody = json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    val result = Repository.batchDiscardRetry(requestBody)
    if (result is HttpResult.Success) {
        val data = result.data
        model.requestId.value = data ?: ""
        model.getBatchAdjustBrokerResult(model.requestId.value!!) { onError(it) }
    } else {
        Logcat.e("网络异常")
        onError(retryRequestId)
    }
}
