/*
 * Runs one upload step: uploads the next file, reschedules by result code, then clears the busy
 * flag and resets a finished state to Idle.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.UploadState
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import kotlinx.coroutines.delay

/**
 * 定时任务; 执行所有上传的二级方法入口。
 * - 单文件上传存在失败则要重新添加定时任务。
 * - 全部上传完毕则重置上传状态
 */
suspend fun runUploadRealTask() {
    // compareAndSet makes the step exclusive; a call finding the flag already true returns at
    // once.
    if (!WorkCardHandleV1.uploading.compareAndSet(false, true)) return

    val resultUploadState = WorkCardHandleV1.uploadNextFile()
    // Code 2 reschedules at once, code 3 after 10 s; other codes reschedule nothing.
    if (resultUploadState == 2) {
        WorkCardHandleV1.uploadRealTask()

    } else if (resultUploadState == 3) {
        // 延迟 10 秒后再次执行
        delay(10_000)
        WorkCardHandleV1.uploadRealTask()
    }
    WorkCardHandleV1.uploading.set(false)
    if (WorkCardHandleV1.uploadState.get() == UploadState.Complete) {
        WorkCardHandleV1.uploadState.set(UploadState.Idle)
        if (WorkCardHandleV1.uploadFileCount == 0) {
            // 所有待上传文件仅执行一遍，有上传失败的，要执行到上传成功。
            Logger.w(LogEvent.UPLOAD_REMAIN_FILE_FINISH)
            LocalNotification.setAppUploadNotify("文件上传完成")
        }
    }
}
