/*
 * Saves the stop time under the reception id, syncs the stopped state, then fetches the card's
 * file list in a coroutine before uploading this reception's pending files. It also logs the stop,
 * starts a one-time upload task and triggers a file upload for upload type 3.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.sohu.focus.customerfollowup.remotelog.UploadWorkManager
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class StopRecordAction(private val status: CurrentWorkCardStatus): () -> Unit {
    override fun invoke() {
        WorkCardHandleV2.closeRecordTimeMMKV.encode(status.receptionId.toString(), WorkCardHandleV2.getCurrentTimeStr())
        WorkCardHandleV2.syncRecordStatusToRemote(false, true, emptyList())
        GlobalScope.launch {
            // Waits at most 5000 ms; on timeout this yields null and the upload below still runs.
            val fileList = withTimeoutOrNull(5000) {
                WorkCardHandleV2.suspendFileListFromCard()
            }
            WorkCardHandleV2.uploadUndoList(status.receptionId, WorkCardHandleV2.uploadFileList)
        }

        // Runs without waiting for the coroutine, so the stop is logged before the fetch ends.
        Logger.w(LogEvent.RECORD_STOP_SUCCESS, status.receptionId.toString())
        UploadWorkManager.startOneTimeTask()

        val user = WorkCardHandleV2.getUser()

        if (user.uploadType == 3) {
            // 上传录音
            WorkCardHandleV2.triggerUploadFile()
        }
    }
}
