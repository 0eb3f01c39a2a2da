package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.device.IDeviceNotify
import com.iflytek.icasekit.alibity.model.DeleteFileResp
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.UploadFileResp
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.UploadState
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.io.IOException

object WorkCardHandleV1  {
    suspend fun onFileNotify() {
        // Waits one second before deleting the file named by currentCardFileName.
        delay(1000L)
        // On delete success, fetch the next file from the card. On failure, clear
        // currentCardFileName so the next sync does not reuse a name the card still holds.
        deleteCurrentCardRecordFile(currentCardFileName, onSuccess = { fetchFileFromCardToPhone() }, onError = { currentCardFileName = "" })
    }
    /**
     * 录音文件到手机是否成功监听器
     */
    class UploadFileListener(private val cardFileName: Ref.ObjectRef<String>) : IAbilityListener<UploadFileResp> {
        override fun onResponse(result: UploadFileResp) {
            // Any non-zero errCode ends this sync. The name is cleared and uploadState goes back
            // to Idle so a later sync can start.
            if (result.errCode != 0) {
                log(result.errCode.toString())
                // cardFileName is a Ref, so this reads the name held in its element at the time of
                // the response.
                Logger.w(LogEvent.RECORD_SYNC_FAIL,cardFileName.element + " 错误码：" + result.errCode)
                currentCardFileName = ""
                uploadState.set(UploadState.Idle)
            }else{
                Logger.w(LogEvent.RECORD_SYNC_START,cardFileName.element)
            }
        }

        override fun onError() {
            log("UploadFileResp onError: ")
            Logger.w(LogEvent.RECORD_SYNC_FAIL,cardFileName.element)
            currentCardFileName = ""
            uploadState.set(UploadState.Idle)
        }
    }

    private object DeleteCardAllFile : (List<FileListResp.FileInfo>?) -> Unit {
        override fun invoke(list: List<FileListResp.FileInfo>?) {
            list?.forEach {
                // Each log line prints the whole list, not the single file being deleted.
                log("文件名称 = $list")
                // Issues one delete per listed file. A null list deletes nothing.
                deleteCurrentCardRecordFile(it.fileName, onSuccess = {
                    log("onSuccess文件名称 = $list")
                }, onError = { log("onError文件名称 = $list") })
            }
        }

    }

    class DeviceNotifyListener : IDeviceNotify {
        override fun onDiskMountStatus(status: Int) {
            workCardDeviceInfo.diskMountStatus = status
        }

        override fun onCheckUserId() {
        }

        override fun onUploadFileError(cardFileName: String, errCode: Int) {

        }

        override fun onSliceAudio(cardFileName: String) {
            log("onSliceAudio: $cardFileName")
            Logger.w(LogEvent.RECORD_SLICE,cardFileName)
            // 删掉上一条录音文件
            val fos = recordingFos
            // Capture the old name before anything is reassigned, so the file being deleted is the
            // previous slice and never the one that has just started.
            val oldCardName = currentCardFileName
            recFileName = "$cardFileName"


            if (!writeFile) {
                writeFile = true
            }
            recordFile = cardFileName
            try {
                // Close the old stream before deleting its card file. If close throws IOException,
                // the delete is skipped and that file stays on the card.
                fos?.close()

                deleteCurrentCardRecordFile(oldCardName)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun onDiskFullStatus(diskfull: Int) {
            workCardDeviceInfo.diskFullStatus = diskfull
        }

        override fun onOTAStatus(status: Int) {
            workCardDeviceInfo.OTAStatus = status
        }

        override fun onChargingStatus(status: Int) {
            workCardDeviceInfo.chargingStatus = status
        }

        override fun onBatteryStatus(status: Int) {
            workCardDeviceInfo.batteryStatus = status
            // The low-battery notice and log are sent on every battery callback, whatever the
            // status value.
            LocalNotification.appNotify = "工牌电量过低，请及时充电"
            Logger.w(LogEvent.LOW_BATTERY)
        }

        override fun onBatteryTempStatus(batteryTemp: Int) {
            workCardDeviceInfo.batteryTempStatus = batteryTemp
        }

        override fun onMicStatus(status: Int) {
            workCardDeviceInfo.micStatus = status
        }

        override fun onPowerOff(reason: Int) {
            workCardDeviceInfo.powerOff = reason
            // A power-off marks the card DISCONNECTED and calls startWorkCardDeviceInfoUploadTask
            // with false.
            status = WorkCardConnectStatus.DISCONNECTED
            startWorkCardDeviceInfoUploadTask(false)
            LocalNotification.appNotify = "您的工牌已关机"
            Logger.w(LogEvent.SHUTDOWN)
        }

        override fun onWIFIStatus(status: Int) {

        }

        override fun onWIFIUploadStatus(fileName: String?, status: Int) {

        }

        override fun onRecordStatus(cardFileName: String, status: Int) {
            // Only status 1 counts as recording switched on. Every other value is passed as false.
            onRecordSwitchChange(status == 1, cardFileName)
        }
    }

    class DeleteInvalidFileListener(private val deleteList: List<String>, private val invalidList: List<String>, private val endIndex: Int) : IAbilityListener<DeleteFileResp> {
        override fun onResponse(resp: DeleteFileResp) {
            if (resp.errCode == 0) {
                Logger.w(LogEvent.INVALID_FILE_DELETE_SUCCESS, invalidList.toString())
                // The next batch starts at endIndex, so endIndex is the size of the batch just
                // deleted. The guard is endIndex < size - 1, so exactly one leftover name, at
                // index size - 1, is never passed on. Example: with 5 invalid names and endIndex
                // 4, nothing more is deleted.
                if (endIndex < invalidList.size - 1) {
                    deleteInvalidFile(invalidList.subList(endIndex, invalidList.size))
                }
            } else {
                Logger.w(LogEvent.INVALID_FILE_DELETE_FAIL, resp.errCode.toString())
            }
        }

        override fun onError() {
            Logger.w(LogEvent.INVALID_FILE_DELETE_FAIL, deleteList.toString())
        }
    }

    /**
     * 删除文件是否成功监听器
     */
    class DeleteFileListener(
            private val onError: () -> Unit,
            private val cardFileName: String,
            private val onSuccess: () -> Unit
    ) : IAbilityListener<DeleteFileResp> {
        override fun onResponse(result: DeleteFileResp) {
            if (result.errCode == 0) {
                // The caller's callback runs before the log line.
                onSuccess.invoke()
                Logger.w(LogEvent.RECORD_DELETE_FILE_SUCCESS,cardFileName.toString())
            } else {
                onError.invoke()
                Logger.w(LogEvent.RECORD_DELETE_FILE_FAIL,cardFileName+ " 错误码：" + result.errCode)
            }
        }

        override fun onError() {
            log("DeleteFileResp onError")
            onError.invoke()
            Logger.w(LogEvent.RECORD_DELETE_FILE_FAIL,cardFileName)
        }
    }
}
