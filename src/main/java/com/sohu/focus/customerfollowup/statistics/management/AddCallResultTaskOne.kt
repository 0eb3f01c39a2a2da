/*
 * Records a phone call to a client as a trace entry. It builds an AddClientTraceData with a fixed
 * title and a content line that names the current user, or a placeholder when that name is null or
 * empty. It attaches an UploadCallResult and posts the entry through Repository.addClientTrace.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.AddClientTraceData
import com.sohu.focus.customerfollowup.data.UploadCallResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun addCallResultTaskOne(
	vm: ManagementAnalysisVM,
	clientId: Int,
	callBeginTime: String,
	callResult: Int
): Int {
	val uploadData = AddClientTraceData()
	uploadData.title = "顾问电话联系客户"
	// The number comes from vm.callPhoneNum, which call() in the view model fills only after
	// CallProxy reports success, so this should run after that call.
	uploadData.content = "顾问" + (if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name) + " 电话联系客户，通话结果未知\n通话号码：${vm.callPhoneNum}"
	uploadData.clientId = clientId
	uploadData.extInfo = UploadCallResult(callBeginTime,0, callResult, vm.callPhoneNum)
	val result = Repository.addClientTrace(uploadData)
	// Success returns the response data as the id, while Failure and Error both return 0.
	return when (result) {
		is HttpResult.Success -> {
			val id = result.data
			id
		}
		is HttpResult.Failure -> {
			0
		}
		is HttpResult.Error -> {
			0
		}
	}
}
