/*
 * Sends the current shared device-info record to the server. On success it logs the record,
 * otherwise it logs the result. It is the suspending counterpart of the report launched in
 * WorkCardHandleV2UploadCardState.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun uploadCardStateReport() {

    val uploadStatusResult = WorkCardRepository.uploadWorkCardDeviceStatus(WorkCardHandleV2.workCardDeviceInfo)

    if (uploadStatusResult is HttpResult.Success) {
        Logger.w(LogEvent.REPORT_SUCCESS, WorkCardHandleV2.workCardDeviceInfo.toString())
    } else {
        Logger.w(LogEvent.REPORT_FAIL, uploadStatusResult.toString())
    }
}
