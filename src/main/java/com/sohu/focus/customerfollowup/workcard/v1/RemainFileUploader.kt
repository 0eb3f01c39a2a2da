/*
 * Given the card's files and the reception list, picks the first non-empty file whose name
 * timestamp WorkCardClient.isValidFile accepts. Every empty or rejected file goes to
 * deleteInvalidFile in one batch. The picked file is then uploaded unless it already equals
 * currentCardFileName. Starting an upload sets the state to Uploading, points WorkCardHandleV1 at
 * the file through setRecordFile and closes the previous recordingFos. If no file qualifies, the
 * state returns to Idle.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import android.text.TextUtils
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.model.FileListResp
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.UploadState
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.ReceptionInfo
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class RemainFileUploader(private val files: List<FileListResp.FileInfo>) :
    (List<ReceptionInfo>) -> Unit {
    override fun invoke(list: List<ReceptionInfo>) {
        // UploadFileListener receives this holder object itself, not a copy of the string.
        val fileName = Ref.ObjectRef<String>()
        fileName.element = ""
        
        val invalidFiles = ArrayList<String>()
        files.forEach { fileInfo ->
            if (fileInfo.size != 0) {
                var timeStrFromFileName = WorkCardHandleV1.getTimeStrFromFileName(fileInfo.fileName)
                if (WorkCardClient.isValidFile(timeStrFromFileName, list)) {
                    // Only the first valid file is chosen; later valid files are skipped and are
                    // not deleted.
                    if (TextUtils.isEmpty(fileName.element)) {
                        fileName.element = fileInfo.fileName
                    }
                    return@forEach
                }
            }
            // 将无效文件添加到待删除列表
            invalidFiles.add(fileInfo.fileName)
        }
        
        // 批量删除无效文件
        WorkCardHandleV1.deleteInvalidFile(invalidFiles)
        
        val fileName1 = fileName.element
        if (!TextUtils.isEmpty(fileName1)) {
            val currentCardFileName = WorkCardHandleV1.currentCardFileName
            // Returns early when this file is already the current one, so the same file does not
            // get a second upload.
            if (fileName1 == currentCardFileName) {
                return
            }
            LocalNotification.setAppUploadNotify("接待结束，正在上传文件")
            Logger.w(LogEvent.UPLOAD_REMAIN_FILE_START, fileName.element!!)
            WorkCardHandleV1.uploadState.set(UploadState.Uploading)
            try {
                // The old stream is captured before setRecordFile so that it can be closed after
                // the new target is set.
                val recordingFos = WorkCardHandleV1.recordingFos
                WorkCardHandleV1.setRecordFile(fileName.element!!)
                recordingFos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val uploadListener = WorkCardHandleV1.UploadFileListener(fileName)
            ICaseKit.getInstance().uploadFile(fileName.element!!, 1280, 1, 0, uploadListener)
        } else {
            WorkCardHandleV1.uploadState.set(UploadState.Idle)
        }
    }
}
