/*
 * Reports the outcome of a local recording start or stop to the server, calling openRecord or
 * closeRecord depending on isOpen and logging whether the result is HttpResult.Success. Both
 * branches read the current reception id and a timestamp stored under that id, so
 * currentWorkCardStatus must be set before calling.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.RecordCloseBody
import com.sohu.focus.customerfollowup.workcard.data.RecordOpenBody
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun syncRecordStatusToRemote(
    // true 为开始录音， false 为停止录音
    isOpen: Boolean,
    // 本地录音是否成功
    success:  Boolean,
    // 文件列表
    fileList: List<String>
) {
    if (!isOpen) {
        // In the stop case, close carries the local success flag and undoList carries fileList;
        // fileList is not used when starting.
        val closeRecordResult = WorkCardRepository.closeRecord(
            RecordCloseBody(
                close = success,
                receptionId = WorkCardHandleV2.currentWorkCardStatus!!.receptionId,
                time = WorkCardHandleV2.closeRecordTimeMMKV.decodeString(WorkCardHandleV2.currentWorkCardStatus!!.receptionId.toString()) ?: "",
                undoList = fileList
            )
        )

        if (closeRecordResult is HttpResult.Success) {
            Logger.w(LogEvent.RECORD_STOP_REQUEST_SUCCESS)
        } else {
            Logger.w(LogEvent.RECORD_STOP_REQUEST_FAIL, closeRecordResult.toString())
        }
    } else {
        // The start case mirrors the stop case but reads the start-time store instead; in either
        // case a missing stored time is sent as an empty string.
        val openRecordResult = WorkCardRepository.openRecord(
            RecordOpenBody(
                open = success,
                receptionId = WorkCardHandleV2.currentWorkCardStatus!!.receptionId,
                time = WorkCardHandleV2.startRecordTimeMMKV.decodeString(WorkCardHandleV2.currentWorkCardStatus!!.receptionId.toString()) ?: ""
            )
        )

        if (openRecordResult is HttpResult.Success) {
            Logger.w(LogEvent.RECORD_START_REQUEST_SUCCESS)
        } else {
            Logger.w(LogEvent.RECORD_START_REQUEST_FAIL, openRecordResult.toString())
        }
    }
}
