/*
 * Refreshes the shared device info from a system-info reply, then pushes it to WorkCardClient and,
 * on an IO coroutine, to the backend. Battery, recording and online fields change only when a
 * reply is present. The file count changes only when a file list was given. The report is sent in
 * every case, using whatever values the info already holds.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 工牌状态上报
 */
internal class UploadCardStateHandler(private val files: List<FileListResp.FileInfo>?) :
    (SysInfoResp?) -> Unit {
    override fun invoke(resp: SysInfoResp?) {
        if (resp != null) {
            WorkCardHandleV1.workCardDeviceInfo.batteryStatus = resp.batLevel
            // recSta 1 can raise the status to RECORDING, but 0 never lowers it. So recordStatus
            // follows the status holder, not the reply alone.
            if (resp.recSta == 1) {
                WorkCardHandleV1.workCardConnectStatus.value = WorkCardConnectStatus.RECORDING
            }
            WorkCardHandleV1.workCardDeviceInfo.recordStatus =
                if (WorkCardHandleV1.workCardConnectStatus.value == WorkCardConnectStatus.RECORDING) 1 else 0
            // For example, a CONNECTED status with isConnect() false still gives online 0.
            WorkCardHandleV1.workCardDeviceInfo.online =
                if (WorkCardHandleV1.workCardConnectStatus.value == WorkCardConnectStatus.DISCONNECTED || !WorkCardHandleV1.isConnect()) 0 else 1
        }
        files?.let {
            // The count comes from uploadFileCount, not from the size of files. files only decides
            // whether the update happens.
            WorkCardHandleV1.workCardDeviceInfo.fileCount = WorkCardHandleV1.uploadFileCount
        }
        WorkCardClient.updateStatus(WorkCardHandleV1.workCardDeviceInfo)
        // The report runs in GlobalScope, so it is not tied to the caller's lifetime. Its result
        // is only logged.
        GlobalScope.launch(Dispatchers.IO) {
            when (val result = WorkCardRepository.uploadWorkCardDeviceStatus(WorkCardHandleV1.workCardDeviceInfo)) {
                is HttpResult.Success -> {
                    Logger.w(LogEvent.REPORT_SUCCESS, WorkCardHandleV1.workCardDeviceInfo.toString())
                }

                else -> {
                    Logger.w(LogEvent.REPORT_FAIL, result.toString())
                }
            }
        }
    }
}
