/*
 * Resubmits a failed batch broker adjustment as a JSON body holding the failed retryRequestId and
 * a freshly generated random requestId. On success, the id returned by the server is stored in the
 * view model, which is then asked for the adjustment result with onError passed along. Any other
 * outcome logs an error and hands the old id back to onError.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun batchAdjustBrokerRetry(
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
    val result = Repository.batchAdjustBrokerRetry(requestBody)
    if (result is HttpResult.Success) {
        val data = result.data
        // A null id from the server is stored as an empty string rather than null.
        model.requestId.value = data ?: ""
        model.getBatchAdjustBrokerResult(model.requestId.value!!, onError)
    } else {
        Logcat.e("网络异常")
        // Returning the original id rather than the new one lets the caller retry the same batch
        // again.
        onError(retryRequestId)
    }
}
