/*
 * Reports a recording start or stop to the backend for the current reception. The report carries
 * the success flag and a time read from MMKV under the receptionId key. A stop also carries the
 * file names. The outcome is only logged, not returned.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.RecordCloseBody
import com.sohu.focus.customerfollowup.workcard.data.RecordOpenBody
import com.sohu.focus.kernel.request.HttpResult

/**
 * 通知后台录音已开始或已结束
 */
internal suspend fun syncRecordStatusToRemote(
    isOpen: Boolean,
    success: Boolean,
    fileList: List<String>
) {
    // isOpen picks openRecord with the start-time store. Otherwise it uses closeRecord with the
    // close-time store and fileList.
    if (isOpen) {
        // currentWorkCardStatus must be non-null before this call, because it is force-unwrapped.
        // A missing stored time is sent as an empty string.
        val body = RecordOpenBody(
            success,
            WorkCardHandleV1.currentWorkCardStatus!!.receptionId,
            WorkCardHandleV1.startRecordTimeMMKV.decodeString(WorkCardHandleV1.currentWorkCardStatus!!.receptionId.toString())
                ?: ""
        )
        when (val result = WorkCardRepository.openRecord(body)) {
            is HttpResult.Success -> {
                Logger.w(LogEvent.RECORD_START_REQUEST_SUCCESS)
            }

            else -> {
                // Any non-Success result is logged with its text.
                Logger.w(LogEvent.RECORD_START_REQUEST_FAIL, result.toString())
            }
        }
    } else {
        val body = RecordCloseBody(
            success,
            WorkCardHandleV1.currentWorkCardStatus!!.receptionId,
            WorkCardHandleV1.closeRecordTimeMMKV.decodeString(
                WorkCardHandleV1.currentWorkCardStatus!!.receptionId.toString()
            ) ?: "",
            fileList
        )
        when (val result = WorkCardRepository.closeRecord(body)) {
            is HttpResult.Success -> {
                Logger.w(LogEvent.RECORD_STOP_REQUEST_SUCCESS)
            }

            else -> {
                Logger.w(LogEvent.RECORD_STOP_REQUEST_FAIL, result.toString())
            }
        }
    }
}
