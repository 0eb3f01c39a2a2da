/*
 * Connects the app to a recording device through the ICaseKit SDK: it starts and stops recording,
 * reads the device's file list and system info, and turns device notifications into
 * connection-status and device-info updates. init must run first, because it creates the
 * main-looper Handler that drives two self-rescheduling loops. One loop runs every 5 seconds and
 * passes files whose timestamp is already past to syncRecordStatusToRemote. The other runs every
 * 20 seconds and sends workCardDeviceInfo through WorkCardClient.updateStatus. Each file-list read
 * also replaces pendingFileList, which the uploadFileList and uploadFileCount getters read.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData

import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.device.IDeviceNotify
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.RecordCtrlResp
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.OnRoleChangeListener
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.WorkCardManager
import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.tencent.mmkv.MMKV

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A singleton, so the handler, stopFlag, pendingFileList and workCardDeviceInfo are shared
 * process-wide by every caller and SDK callback.
 */
object WorkCardHandleV2 : Handler.Callback {

    const val TAG = "WorkCard"
    /**
     * Asks the SDK each time instead of caching, so it can differ from what workCardConnectStatus
     * currently shows.
     */
    fun isConnect() = ICaseKit.getInstance().isConnect
    /**
     * Gates syncRecordStatusToRemote, which does nothing while this is null; nothing here assigns
     * it.
     */
    internal var currentWorkCardStatus: CurrentWorkCardStatus? = null
    /**
     * Assigned only in init, so any earlier use, such as startWorkCardDeviceInfoUploadTask with
     * polling on, throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    private val MSG_GET_REMOTE_STATE = 2
    private val MSG_UPLOAD_CARD_STATE = 3
    /**
     * Both stores are opened when the object is first touched, so MMKV must already be initialized
     * and KernelApp.context must be set by then; uploadCardState writes the key "time" here.
     */
    internal val startRecordTimeMMKV =
        MMKV.mmkvWithID("startRecordTime", KernelApp.context.filesDir.path)
    internal val closeRecordTimeMMKV =
        MMKV.mmkvWithID("closeRecordTime", KernelApp.context.filesDir.path)


    /**
     * Runs on the main thread because the Handler uses the main looper; each case does its work
     * and then posts the same message again, which keeps the loop alive.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_GET_REMOTE_STATE -> {
                // getRemoteState only launches a coroutine, so the next check is scheduled 5
                // seconds after launch, not after the file list comes back.
                getRemoteState()
                val msg = Message.obtain()
                msg.what = MSG_GET_REMOTE_STATE
                handler.sendMessageDelayed(msg, 5 * 1000L)
            }
            MSG_UPLOAD_CARD_STATE -> {
                // Only the upload loop checks stopFlag, so stopPeriodTask ends this loop but the
                // 5-second remote-state loop keeps rescheduling itself.
                if (stopFlag) return false
                uploadCardState()
                val msg = Message.obtain()
                msg.what = MSG_UPLOAD_CARD_STATE
                // Scheduled right after uploadCardState returns; that call is asynchronous, so a
                // slow file-list response can overlap the next tick.
                handler.sendMessageDelayed(msg, 20 * 1000L)

            }
        }

        // Returning false lets the Handler go on to its own handleMessage, which does nothing
        // special for a Handler built with a callback.
        return false
    }

    private var stopFlag = false
    /**
     * Takes effect at the next MSG_UPLOAD_CARD_STATE tick: that message returns early and does not
     * repost, so the loop ends.
     */
    fun stopPeriodTask() {
        stopFlag = true
        Logger.w(LogEvent.STOP_PERIOD_TASK)
    }

    /**
     * Clears the flag before posting a new upload message, because the handler would drop that
     * message if the flag were still set.
     */
    fun resumePeriodTask() {
        stopFlag = false
        startWorkCardDeviceInfoUploadTask()
        Logger.w(LogEvent.RESUME_PERIOD_TASK)
    }

    fun getUser(): WorkCardUser = WorkCardManager.user

    /**
     * Builds the handler before anything else, because both loops and the role listener post to it
     * or call code that does. The loops and BleManagerV2 only start on a successful login result.
     * A failed result still registers the role listener.
     */
    fun init(context: Context, result: HttpResult<WorkCardUser?>) {
        handler = Handler(Looper.getMainLooper(), this)


        if (result is HttpResult.Success) {
            Logger.w(LogEvent.LOGIN_SUCCESS)
            startRemoteWorkCardStatusCheck()
            startWorkCardDeviceInfoUploadTask()
            // BleManagerV2 is set up only when the login result carries a non-null sn.
            result.data?.sn?.let { sn ->
                BleManagerV2.init(sn)
            }
        }
        // Reports once, without starting another polling loop, so role changes don't multiply the
        // 20-second task.
        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                // 角色变化后重新上报工牌状态
                startWorkCardDeviceInfoUploadTask(false)
            }
        })
    }

    /**
     * Mutable record that the deviceNotify callbacks update field by field; uploadCardState sends
     * whatever it holds at that moment.
     */
    var workCardDeviceInfo = WorkCardDeviceInfo()
        set(value) {
            field = value
        }
    /**
     * Starts as DISCONNECTED until a notification or setStatus changes it.
     */
    val workCardConnectStatus: MutableLiveData<WorkCardConnectStatus> =
        MutableLiveData(WorkCardConnectStatus.DISCONNECTED)

    /**
     * Built on first access, so it has to be read and passed to the SDK before any of these
     * callbacks can fire.
     */
    val deviceNotify: IDeviceNotify by lazy {
        object : IDeviceNotify {
            /**
             * Only status 1 counts as recording; any other value sets the status back to
             * CONNECTED.
             */
            override fun onRecordStatus(cardFileName: String, status: Int) {
                onRecordSwitchChange(status == 1, cardFileName)

            }

            override fun onSliceAudio(cardFileName: String) {
                log("onSliceAudio: $cardFileName")

                Logger.w(LogEvent.RECORD_SLICE, cardFileName)

            }

            /**
             * Saves the status and posts the low-battery notice on every callback, whatever value
             * arrives.
             */
            override fun onBatteryStatus(status: Int) {
                workCardDeviceInfo.batteryStatus = status
                LocalNotification.setAppNotify("工牌电量过低，请及时充电")
                Logger.w(LogEvent.LOW_BATTERY)
            }

            override fun onDiskFullStatus(diskfull: Int) {
                workCardDeviceInfo.diskFullStatus = diskfull

            }

            override fun onBatteryTempStatus(batteryTemp: Int) {
                workCardDeviceInfo.batteryTempStatus = batteryTemp
            }

            override fun onDiskMountStatus(status: Int) {
                workCardDeviceInfo.diskMountStatus = status
            }

            /**
             * Marks the connection lost and uploads the device info at once instead of waiting for
             * the next 20-second tick.
             */
            override fun onPowerOff(reason: Int) {
                workCardDeviceInfo.powerOff = reason
                setStatus(WorkCardConnectStatus.DISCONNECTED)
                startWorkCardDeviceInfoUploadTask(false)
                LocalNotification.setAppNotify("您的工牌已关机")
                Logger.w(LogEvent.SHUTDOWN)
            }

            /**
             * Turns codes 0 to 3 into readable labels; any other code is logged as its number.
             */
            override fun onWIFIStatus(status: Int) {

                var statusStr: String
                when (status) {
                    0 -> statusStr = "已连接"
                    1 -> statusStr = "已断开"
                    2 -> statusStr = "连接中"
                    3 -> statusStr = "连接失败"
                    else -> statusStr = status.toString()
                }

                // Passes true to BleManagerV2.getWifiList only when the code is 0.
                Logger.w(LogEvent.WIFI_STATUS, statusStr)

                // 检查 wifi 列表
                BleManagerV2.getWifiList(status == 0)

            }

            override fun onWIFIUploadStatus(fileName: String, status: Int) {

                // 0 means success; any other value is logged with its error code.
                val statusStr = if (status == 0) "成功" else "失败，错误码：$status"
                Logger.w(LogEvent.WIFI_UPLOAD_STATUS, "$fileName 上传 $statusStr")

            }

            override fun onCheckUserId() {
            }

            override fun onMicStatus(status: Int) {
                workCardDeviceInfo.micStatus = status
            }

            override fun onOTAStatus(status: Int) {
                workCardDeviceInfo.oTAStatus = status
            }

            override fun onChargingStatus(status: Int) {
                workCardDeviceInfo.chargingStatus = status

            }

            override fun onUploadFileError(cardFileName: String, errCode: Int) {
            }

        }
    }

    /**
     * The getter ignores the backing field, so assigning this property has no effect on what it
     * returns. It returns the distinct names of the last non-"ing" file list, e.g. entries a, a, b
     * become [a, b].
     */
    var uploadFileList: List<String> = emptyList()
        get() {
            val filterTempPendingFileList = mutableListOf<String>()
            if (pendingFileList.isNotEmpty()) {
                filterTempPendingFileList.addAll(pendingFileList.map { it.fileName })
            }
            return filterTempPendingFileList.distinct()
        }

    // 工牌中的录音文件
    var uploadFileCount = 0
        get() {
            // Same count as uploadFileList.size: names are deduplicated before counting, so two
            // entries named a count once.
            val filterTempPendingFileList = mutableListOf<String>()
            if (pendingFileList.isNotEmpty()) {
                filterTempPendingFileList.addAll(pendingFileList.map { it.fileName })
            }
            return filterTempPendingFileList.distinct().size
        }

    @Volatile
    var pendingFileList: List<FileListResp.FileInfo> = emptyList()

    /**
     * 远程更新工牌状态
     */
    private fun startRemoteWorkCardStatusCheck() {
        // Sent with no delay, so the first check happens on the next main-loop pass; later checks
        // come from handleMessage.
        val msg = Message.obtain()
        msg.what = MSG_GET_REMOTE_STATE
        handler.sendMessage(msg)
    }

    private fun getRemoteState() {
        // Moves the SDK file-list call off the main thread; GlobalScope ties it to no lifecycle.
        GlobalScope.launch {
            triggerUploadFile()
        }
    }

    /**
     * Runs asynchronously, so it returns before the list arrives. Uses plain string comparison on
     * timestamps: the fixed-width, zero-padded yyyy_MM_dd_HH_mm_ss format makes string order match
     * time order, e.g. "_09_" sorts before "_10_".
     */
    internal fun triggerUploadFile() {
        getFileListFromCard { files ->
            // 早于当前时间的文件视为待上传
            val undoList = files?.map { it.fileName }
                ?.filter { getCurrentTimeStr() > getTimeStrFromFileName(it) }

            // A failed read (null) and a card with no past-dated files both end here without
            // syncing.
            if (undoList.isNullOrEmpty()) return@getFileListFromCard

            syncRecordStatusToRemote(false, true, undoList)
        }
    }

    /**
     * isWheelPatrol 为 true 时轮询上报，否则立即上报一次
     */
    fun startWorkCardDeviceInfoUploadTask(isWheelPatrol: Boolean = true) {

        // Polling mode goes through the handler, so it needs init to have run first; immediate
        // mode calls uploadCardState directly and does not use the handler.
        if (isWheelPatrol) {
            val msg = Message.obtain()
            msg.what = MSG_UPLOAD_CARD_STATE
            handler.sendMessage(msg)
        } else {
            uploadCardState()
        }

    }

    private fun uploadCardState() {

        // If the device is connected, it reads the file list first; the upload happens inside that
        // callback.
        if (isConnect()) {
            // 每隔 20 秒上传一次状态

            System.out.println("定时获取工牌状态 ---- start ")

            getFileListFromCard { files ->
                System.out.println("定时获取工牌状态 ---- files: ${files?.joinToString(",") { it.fileName }} ")

                // Stores the first listed file name, if the list has one; an empty or failed list
                // leaves the stored value unchanged.
                files?.firstOrNull()?.fileName?.let { fileName ->
                    startRecordTimeMMKV.encode("time", fileName)
                }

                // Checks the connection again, because it can drop while waiting for the
                // asynchronous file-list response.
                workCardDeviceInfo.online = if (isConnect()) 1 else 0
                WorkCardClient.updateStatus(workCardDeviceInfo)
            }
        } else {

            // If the device is not connected, it uploads right away with online set to 0.
            workCardDeviceInfo.online = 0
            WorkCardClient.updateStatus(workCardDeviceInfo)

            GlobalScope.launch(Dispatchers.IO) {
                log("工牌未连接 ---- online: ${workCardDeviceInfo.online}")
            }

        }
    }

    /**
     * postValue is safe from any thread; switching to Main first only changes where postValue is
     * called.
     */
    fun setStatus(status: WorkCardConnectStatus) {
        GlobalScope.launch(Dispatchers.Main) {
            workCardConnectStatus.postValue(status)
        }
    }

    /**
     * Wraps record with control code 1; onSuccess gets the phone's current time string as the file
     * name, not a name from the device.
     */
    internal fun startRecord(
        onSuccess: (cardFileName: String) -> Unit,
        onError: () -> Unit
    ) {
        val start = {
            record(1, onSuccess, onError)
        }
        System.out.println("工牌开启录音")
        start.invoke()
    }

    /**
     * Sends control code 2 through stopCommand; startReception is not used.
     */
    private fun stopRecord(
        startReception: Boolean,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        System.out.println("工牌关闭录音")
        stopCommand({ onSuccess.invoke() }, { onFail.invoke() })
    }

    /**
     * Each failure path ends in onFail: an SDK error, a null response and an exception thrown
     * while sending the command.
     */
    private fun record(
        ctrl: Int,
        onSuccess: (cardFileName: String) -> Unit,
        onFail: () -> Unit
    ) {
        try {
            ICaseKit.getInstance().ctrlRecord(ctrl, object : IAbilityListener<RecordCtrlResp> {
                override fun onError() {
                    log("ctrlRecord $ctrl onError")
                    onFail.invoke()
                }

                override fun onResponse(result: RecordCtrlResp?) {
                    // The file name passed on success is made here from the phone clock at the
                    // time of the response.
                    if (result != null) onSuccess.invoke(getCurrentTimeStr()) else onFail.invoke()
                }
            })
        } catch (e: Exception) {
            onFail.invoke()
        }

    }

    /**
     * Same as record(1, ...) but without the error log.
     */
    private fun startCommand(
        onSuccess: (cardFileName: String) -> Unit,
        onFail: () -> Unit
    ) {
        try {
            ICaseKit.getInstance().ctrlRecord(1, object : IAbilityListener<RecordCtrlResp> {
                override fun onError() {
                    onFail.invoke()
                }

                override fun onResponse(result: RecordCtrlResp?) {
                    if (result != null) onSuccess.invoke(getCurrentTimeStr()) else onFail.invoke()
                }
            })
        } catch (e: Exception) {
            onFail.invoke()
        }
    }

    /**
     * On success it passes no file name, unlike the start paths.
     */
    private fun stopCommand(
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        try {
            ICaseKit.getInstance().ctrlRecord(2, object : IAbilityListener<RecordCtrlResp> {
                override fun onError() {
                    onFail.invoke()
                }

                override fun onResponse(result: RecordCtrlResp?) {
                    if (result != null) onSuccess.invoke() else onFail.invoke()
                }
            })
        } catch (e: Exception) {
            onFail.invoke()
        }
    }

    /**
     * Maps the device's recording notification to the shared LiveData status.
     */
    private fun onRecordSwitchChange(isOpen: Boolean, cardFileName: String) {
        if (isOpen) {
            setStatus(WorkCardConnectStatus.RECORDING)

            getUser().uploadType
        } else {
            setStatus(WorkCardConnectStatus.CONNECTED)
        }
    }

    /**
     * Builds a map from receptionId and the list, using an empty list for null, and only logs it.
     */
    internal fun uploadUndoList(receptionId: Long, fileList: List<String>? = null) {
        val map = mutableMapOf<String, Any>().apply {
            put("receptionId", receptionId)
            put("undoList", fileList ?: emptyList<String>())
        }

        GlobalScope.launch(Dispatchers.IO) {
            log("uploadUndoList: $map")
        }
    }

    /**
     * Only logs, and only when currentWorkCardStatus is set; isOpen and success are used only in
     * the message.
     */
    internal fun syncRecordStatusToRemote(
        isOpen: Boolean,
        success: Boolean,
        fileList: List<String>? = null
    ) {
        if (currentWorkCardStatus != null) {
            GlobalScope.launch(Dispatchers.IO) {
                log("syncRecordStatusToRemote isOpen: $isOpen, success: $success, fileList: $fileList")
            }
        }
    }

    /**
     * Coroutine version of getFileListFromCard that suspends until the SDK answers. An error, a
     * null response or an exception all resume with null. It updates pendingFileList the same way.
     */
    internal suspend fun suspendFileListFromCard(): List<FileListResp.FileInfo>? =
        suspendCancellableCoroutine { continuation ->
            try {
                val pendingFiles = mutableListOf<FileListResp.FileInfo>()
                val files = mutableListOf<FileListResp.FileInfo>()
                ICaseKit.getInstance().getFileList(object : IAbilityListener<FileListResp> {
                    override fun onError() {
                        continuation.resume(null)
                    }

                    override fun onResponse(result: FileListResp?) {
                        if (result == null) {
                            continuation.resume(null)
                            return
                        }
                        result.list?.let { files.addAll(it) }
                        // Keeps only names without "ing" for pendingFileList; the full list,
                        // including those names, still goes to the caller.
                        pendingFiles.addAll(files.filter { !it.fileName.contains("ing") })
                        // Replaced only on a non-null response, so a failed read keeps the
                        // previous pending list.
                        pendingFileList = pendingFiles
                        continuation.resume(files)
                    }
                })
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }

    /**
     * Callback form used by the polling paths. The callback runs on whatever thread the SDK
     * responds on, or right away with null if the call throws.
     */
    private fun getFileListFromCard(onResult: (List<FileListResp.FileInfo>?) -> Unit) {
        try {
            val pendingFiles = mutableListOf<FileListResp.FileInfo>()
            val files = mutableListOf<FileListResp.FileInfo>()
            ICaseKit.getInstance().getFileList(object : IAbilityListener<FileListResp> {
                override fun onError() {
                    onResult.invoke(null)
                }

                override fun onResponse(result: FileListResp?) {
                    if (result == null) {
                        onResult.invoke(null)
                        return
                    }
                    result.list?.let { files.addAll(it) }
                    pendingFiles.addAll(files.filter { !it.fileName.contains("ing") })
                    pendingFileList = pendingFiles
                    onResult.invoke(files)
                }
            })
        } catch (e: Exception) {
            onResult.invoke(null)
        }
    }

    /**
     * Errors, null responses and exceptions all reach onResult as null, so callers only check for
     * null.
     */
    fun getCardSystemInfo(onResult: (SysInfoResp?) -> Unit) {
        try {
            ICaseKit.getInstance().getSystemInfo(object : IAbilityListener<SysInfoResp> {
                override fun onError() {
                    log("SysInfoResp onError: ")
                    onResult.invoke(null)
                }

                override fun onResponse(result: SysInfoResp?) {
                    // A non-zero errCode is reported as null, the same as an error.
                    if (result != null) {
                        if (result.errCode == 0) {
                            onResult.invoke(result)
                        } else {
                            onResult.invoke(null)
                        }
                    } else {
                        onResult.invoke(null)
                    }
                }
            })
        } catch (e: Exception) {
            onResult.invoke(null)
        }
    }

    /**
     * Keeps the text before the first dot: "a.b.c" gives "a", and a name without a dot comes back
     * whole.
     */
    internal fun getTimeStrFromFileName(fileName: String) = fileName.split(".").first()

    /**
     * Builds a new formatter on each call. The result has the same fixed width as the file-name
     * prefixes, so triggerUploadFile can compare them as strings.
     */
    internal fun getCurrentTimeStr(): String = SimpleDateFormat(
        "yyyy_MM_dd_HH_mm_ss",
        Locale.CHINA
    ).format(Date())

    fun log(log: String) {
        Logcat.d(TAG, log)
    }
}
