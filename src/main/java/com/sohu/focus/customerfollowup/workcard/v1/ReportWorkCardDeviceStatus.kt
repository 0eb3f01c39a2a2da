/*
 * Uploads the device info held in WorkCardHandleV1.workCardDeviceInfo and logs the result,
 * returning nothing.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult

/**
 * 上传工卡设备信息
 */
suspend fun reportWorkCardDeviceStatus() {
    WorkCardRepository.uploadWorkCardDeviceStatus(WorkCardHandleV1.workCardDeviceInfo).let { result ->
        if (result is HttpResult.Success) {
            // On success the logged payload is the device info, read again from WorkCardHandleV1
            // after the call.
            Logger.w(LogEvent.REPORT_SUCCESS, WorkCardHandleV1.workCardDeviceInfo.toString())
        } else {
            Logger.w(LogEvent.REPORT_FAIL, result.toString())
        }
    }
}
