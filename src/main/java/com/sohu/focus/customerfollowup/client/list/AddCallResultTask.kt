/*
 * Records a phone call to a client in two server requests. An async job posts a client trace
 * holding the call details, while the caller builds the result text. The caller then awaits the
 * trace id and sends the call result against that id. The outcome reaches the callback through
 * vm.safely as true or false.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.AddClientTraceData
import com.sohu.focus.customerfollowup.data.UploadCallResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.addCallResultTask(
    vm: ClientVM,
    clientId: Int,
    callBeginTime: String,
    callResult: Int,
    callback: (Boolean) -> Unit
) {
    // Adds a trace entry first; its id is then used to attach the call result.
    val traceId = async {
        val data = AddClientTraceData()
        data.title = "顾问电话联系客户"
        data.content = "顾问" + (if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name) +
            " 电话联系客户，通话结果未知\n通话号码：" + vm.callPhoneNum
        data.clientId = clientId
        data.extInfo = UploadCallResult(
            callBeginTime,
            callResult = callResult,
            callTelephone = vm.callPhoneNum
        )
        val response = Repository.addClientTrace(data)
        // Any response other than success yields id 0, and that 0 is still passed to
        // editCallResult.
        if (response is HttpResult.Success) {
            response.data
        } else 0
    }
    // Code 1 means success and 2 means failure; any other value, such as 0, takes the unknown
    // text.
    val callResultStr = when (callResult) {
        1 -> "通话成功"
        2 -> "通话失败"
        else -> "通话结果未知"
    }
    val callResultDsc = "顾问" + (if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name) +
        " 电话联系客户，$callResultStr\n" +
        "通话号码：${vm.callPhoneNum}"
    // await suspends until the trace request finishes; a success carrying null data is also sent
    // as id 0.
    val addCallResult = Repository.editCallResult(
        traceId.await() ?: 0, callResult, callResultDsc
    )
    if (addCallResult is HttpResult.Success) vm.safely(callback, true) else vm.safely(callback, false)
}
