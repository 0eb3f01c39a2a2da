/*
 * Refreshes the shared device-info record from the card's system info, pushes it to WorkCardClient
 * and then reports it to the server. The whole flow runs inside the getCardSystemInfo callback. A
 * null sysInfo leaves the card fields unchanged but still triggers the update and the report. The
 * fileList argument only decides whether fileCount is refreshed, and the value comes from
 * uploadFileCount.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.iflytek.icasekit.alibity.model.FileListResp
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WorkCardHandleV2UploadCardState : (List<FileListResp.FileInfo>?) -> Unit {
    override fun invoke(fileList: List<FileListResp.FileInfo>?) {
        WorkCardHandleV2.getCardSystemInfo { sysInfo ->
            if (sysInfo != null) {
                WorkCardHandleV2.workCardDeviceInfo.otaVersion = sysInfo.otaVersion
                WorkCardHandleV2.workCardDeviceInfo.batteryStatus = sysInfo.batLevel

                // A recSta of 1 forces the status to RECORDING. Any other value leaves the current
                // status as it is, so this code never clears RECORDING.
                if (sysInfo.recSta == 1) {
                    WorkCardHandleV2.workCardConnectStatus.value = WorkCardConnectStatus.RECORDING
                }
                // Derived after the update above, so a card reporting recSta 1 always yields
                // recordStatus 1.
                WorkCardHandleV2.workCardDeviceInfo.recordStatus = if (WorkCardHandleV2.workCardConnectStatus.value == WorkCardConnectStatus.RECORDING) 1 else 0
                WorkCardHandleV2.workCardDeviceInfo.online = if (WorkCardHandleV2.workCardConnectStatus.value == WorkCardConnectStatus.DISCONNECTED || !WorkCardHandleV2.isConnect()) 0 else 1
            }

            if (fileList != null) {
                WorkCardHandleV2.workCardDeviceInfo.fileCount = WorkCardHandleV2.uploadFileCount
            }
            println("定时获取工牌状态 ---- success ${WorkCardHandleV2.workCardDeviceInfo} ")
            WorkCardClient.updateStatus(WorkCardHandleV2.workCardDeviceInfo)
            // 上报工牌状态
            GlobalScope.launch(Dispatchers.IO) {
                // This runs detached on GlobalScope with the IO dispatcher, so invoke returns
                // without waiting, and the result is only logged.
                val uploadStatusResult = WorkCardRepository.uploadWorkCardDeviceStatus(WorkCardHandleV2.workCardDeviceInfo)

                if (uploadStatusResult is HttpResult.Success) {
                    Logger.w(LogEvent.REPORT_SUCCESS, WorkCardHandleV2.workCardDeviceInfo.toString())
                } else {
                    Logger.w(LogEvent.REPORT_FAIL, uploadStatusResult.toString())
                }
            }
        }
    }
}
