/*
 * Acts on a file listing from the card. A null listing resets the upload state to Idle. An empty
 * listing may close out a finished upload. A non-empty listing fetches the reception list and
 * passes it, together with the files, to RemainFileUploader. Both early-return paths clear
 * currentCardFileName, so no card file is treated as current afterwards.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.model.FileListResp
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.UploadState
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import java.io.File

internal object FetchFileFromCardToPhoneHandler : (List<FileListResp.FileInfo>?) -> Unit {
    override fun invoke(files: List<FileListResp.FileInfo>?) {
        // A null list ends the attempt: the state goes back to Idle so a later listing can start a
        // new upload.
        if (files == null) {
            WorkCardHandleV1.uploadState.set(UploadState.Idle)
            WorkCardHandleV1.currentCardFileName = ""
            return
        }
        if (files.isEmpty()) {
            try {
                val dir = File(WorkCardHandleV1.record_upload_dir)
                if (dir.exists()) {
                    // a missing listing throws here and is handled below
                    val dirFiles: Array<File> = dir.listFiles()
                    // The completion notice is shown only when the local upload directory exists,
                    // is empty and the state is Complete; otherwise the state is left unchanged.
                    if (dirFiles.isEmpty() && WorkCardHandleV1.uploadState.get() == UploadState.Complete) {
                        Logger.w(LogEvent.UPLOAD_REMAIN_FILE_FINISH)
                        LocalNotification.setAppUploadNotify("文件上传完成")
                        WorkCardHandleV1.uploadState.set(UploadState.Idle)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while checking the directory, including a missing listing, falls
                // back to Idle.
                WorkCardHandleV1.uploadState.set(UploadState.Idle)
            }
            WorkCardHandleV1.currentCardFileName = ""
            return
        }
        val uploader = RemainFileUploader(files)
        WorkCardClient.getReceptionList(uploader)
    }
}
