/*
 * Creates a client trace entry for a phone call whose content says the result is still unknown. It
 * attaches the call begin time, result code and dialed number as extInfo. It returns the new
 * trace's id on success, or 0 when the request errors or fails.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.AddClientTraceData
import com.sohu.focus.customerfollowup.data.UploadCallResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun addCallResultTaskOne(
    vm: ClientDetailVM,
    clientId: Int,
    callBeginTime: String,
    callResult: Int
): Int? {
    val data = AddClientTraceData()
    data.title = "顾问电话联系客户"
    data.content =
        "顾问${if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name} 电话联系客户，通话结果未知\n通话号码：${vm.callPhoneNum}"
    data.clientId = clientId
    data.extInfo =
        UploadCallResult(
            callBeginTime = callBeginTime,
            callResult = callResult,
            callTelephone = vm.callPhoneNum
        )
    return when (val it = Repository.addClientTrace(data)) {
        is HttpResult.Success -> {
            // This id may be null, and a null is returned as is rather than turned into 0.
            it.data
        }
        is HttpResult.Error -> {
            0
        }
        is HttpResult.Failure -> {
            0
        }
    }
}
