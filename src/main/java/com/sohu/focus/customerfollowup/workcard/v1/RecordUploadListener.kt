/*
 * Handles the upload response for recorded data. On errCode 0 it closes the recording stream,
 * deletes the local working file, clears the current card file name, resets uploadState to Idle
 * and then calls onStart. Any failure goes to onErrorCallback.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.UploadFileResp
import com.sohu.focus.customerfollowup.workcard.UploadState
import java.io.File

/**
 * 录音上传回调
 */
internal class RecordUploadListener(
    private val onErrorCallback: () -> Unit,
    private val onStart: () -> Unit,
) :
    IAbilityListener<UploadFileResp> {
    override fun onError() {
        WorkCardHandleV1.log("UploadFileResp onError: ")
        onErrorCallback()
    }

    override fun onResponse(result: UploadFileResp) {
        if (result.errCode == 0) {
            // The stream is closed before its file is deleted. A null recordingFos skips the
            // close.
            WorkCardHandleV1.recordingFos?.close()
            val file = File(WorkCardHandleV1.currentWritingFilePath)
            file.delete()

            WorkCardHandleV1.currentCardFileName = ""

            // Idle is set before onStart, so onStart runs with uploadState already Idle.
            WorkCardHandleV1.uploadState.set(UploadState.Idle)
            onStart()
        } else {
            onErrorCallback()
        }
    }
}
