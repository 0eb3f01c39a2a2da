/*
 * Submits a batch discard request for a single client as a JSON body. On success, it stores the
 * returned request id on the view model and asks the view model for the batch result, rethrowing
 * that callback's argument as an exception. Every non-success outcome is logged and raised as an
 * IllegalStateException.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun abandonClients(clientId: Int, vm: ClientDetailVM) {
    val requestId = UUID.randomUUID().toString()
    val mapRequestBody = hashMapOf<String, Any>("selectAll" to false)
    val ids = listOf(clientId)
    mapRequestBody["clientIds"] = ids
    // apply mutates and returns the same map, so add and mapRequestBody are one object holding
    // selectAll, clientIds and requestId.
    val add = mapRequestBody.apply {
        put("requestId", requestId)
    }
    val requestBody: RequestBody =
        add.toJson().toRequestBody(
            "application/json;charset=UTF-8".toMediaTypeOrNull()
        )
    when (val result = Repository.batchDiscard(requestBody)) {
        is HttpResult.Success -> {
            // A null id from the response is stored as an empty string.
            vm.requestId.value = result.data ?: ""
            vm.getBatchAbandonResult(vm.requestId.value!!) {
                throw IllegalStateException(it.toString())
            }
        }
        is HttpResult.Failure -> {
            Logcat.e("网络异常")
            throw IllegalStateException("")
        }
        else -> {
            Logcat.e("网络异常")
            throw IllegalStateException("")
        }
    }
}
