/*
 * Records a phone call on the client's trace. It starts creating the trace in a concurrent async
 * task while building the final content text, then waits for that trace's id. Next it edits the
 * trace with the real call result and content, and reports whether the edit succeeded through a
 * Boolean callback.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.addCallResult(
    callResult: Int,
    vm: ClientDetailVM,
    callback: (Boolean) -> Unit,
    clientId: Int,
    callBeginTime: String
) {
    val oneTask = async {
        addCallResultTaskOne(vm, clientId, callBeginTime, callResult)
    }
    // Code 1 maps to success text and code 2 to failure text; 0 and any other code read as
    // unknown.
    val callState =
        when (callResult) {
            0 -> "通话结果未知"
            1 -> "通话成功"
            2 -> "通话失败"
            else -> "通话结果未知"
        }
    // Falls back to a placeholder when the user's name is null or empty.
    val content =
        "顾问${if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name} 电话联系客户，$callState\n通话号码：${vm.callPhoneNum}"
    // A null id from the first task is sent as 0.
    val traceId = oneTask.await() ?: 0
    when (Repository.editCallResult(
        id = traceId,
        callResult = callResult,
        traceContent = content
    )) {
        is HttpResult.Success -> {
            vm.safely(callback, true)
        }
        else -> {
            vm.safely(callback, false)
        }
    }
}
