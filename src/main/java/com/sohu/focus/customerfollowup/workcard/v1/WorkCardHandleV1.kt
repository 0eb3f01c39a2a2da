/*
 * Coordinates a recording work card over ICaseKit: it turns card audio callbacks into local files,
 * moves finished files from a writing directory to an upload directory, and uploads them one at a
 * time through WorkCardRepository. init builds a main-looper Handler whose messages re-post
 * themselves to poll uploads, remote reception status and card state, so init must run before
 * anything touches handler. Card file sync runs as a loop: fetchFileFromCardToPhone lists the
 * card, chunks arrive in audioNotify.onFileNotify, and the last chunk moves the file locally,
 * deletes it on the card and fetches the next one. currentCardFileName, recFileName, recordingFos,
 * writeFile and uploadState are shared by SDK callbacks, coroutines and handler messages.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.audio.IAudioNotify
import com.iflytek.icasekit.alibity.device.IDeviceNotify
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.RecordCtrlResp
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.OnRoleChangeListener
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.UploadState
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

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.resume
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.DeleteFileResp
import com.iflytek.icasekit.alibity.model.UploadFileResp
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import kotlin.jvm.internal.Ref

/**
 * Serves as the Handler.Callback for the handler built in init, so every polling message lands in
 * handleMessage.
 */
object WorkCardHandleV1 : Handler.Callback {

    const val TAG = "WorkCard"

    /**
     * Refreshed by getRemoteState on each successful poll and left unchanged on failure; null
     * until the first success. Its status 2 triggers a card fetch after recording stops, and its
     * receptionId keys the undo list.
     */
    internal var currentWorkCardStatus: CurrentWorkCardStatus? = null

    /**
     * Assigned only in init; the start* methods and the posts in deleteCurrentCardRecordFile throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var handler: Handler

    private var isRequesting = false

    val user: WorkCardUser
        get() = WorkCardManager.user

    /**
     * The one stream that both the file-sync chunks and the live recording chunks are written to;
     * setRecordFile replaces it, while disableWrite and a recording stop close it and set it to
     * null.
     */
    var recordingFos: FileOutputStream? = null

    private val record_base_dir = KernelApp.context.filesDir.path

    /**
     * Files stay here while being written and are moved to record_upload_dir by copy then delete;
     * only the upload directory is scanned for uploading.
     */
    private val record_writing_dir = "$record_base_dir/card-records13/"

    internal val record_upload_dir = "$record_base_dir/card-records13-upload/"

    internal val startRecordTimeMMKV = MMKV.mmkvWithID(
        "startRecordTime",
        KernelApp.context.filesDir.path
    )

    internal val closeRecordTimeMMKV = MMKV.mmkvWithID(
        "closeRecordTime",
        KernelApp.context.filesDir.path
    )

    @Volatile
    private var writeFile: Boolean = false

    /**
     * Written only through setStatus, which hops to the main thread because LiveData.setValue
     * requires it.
     */
    val workCardConnectStatus = MutableLiveData(WorkCardConnectStatus.DISCONNECTED)

    var workCardDeviceInfo = WorkCardDeviceInfo()

    /**
     * Card file whose data currently goes to recordingFos, or empty when none; it also names the
     * local path in currentWritingFilePath and is cleared on sync failure, successful card delete
     * and disableWrite.
     */
    var currentCardFileName = ""

    /**
     * Name of the file the card is recording right now, set on record start and slice and cleared
     * on stop; it is sent with uploads so the server sees files still to come.
     */
    var recFileName = ""

    @Volatile
    private var canRun = true

    var workCardActivity: WeakReference<FragmentActivity>? = null

    /**
     * Card listing kept by FileListListener; its names are added to the pending lists sent with
     * each upload.
     */
    @Volatile
    internal var pendingFileList: List<FileListResp.FileInfo> = emptyList()

    // 设备通知回调
    val deviceNotify: IDeviceNotify by lazy { DeviceNotifyListener() }

    // 音频通知回调
    val audioNotify: IAudioNotify = object : IAudioNotify {
        /**
         * 收到文件数据时回调
         *
         * @param optNum：操作编号
         * @param totalChunk：总分片数
         * @param curChunk：当前分片
         * @param isLast：是否最后一片
         * @param data：数据
         * @param length：数据长度
         */
        override fun onFileNotify(
            optNum: Int,
            totalChunk: Int,
            curChunk: Int,
            isLast: Boolean,
            data: ByteArray,
            length: Int
        ) {
            // With uploadType 2, no audio data is written locally; onRecordNotify and
            // onRecordSwitchChange return at the same check.
            if (user.uploadType == 2) return

            log("onFileNotify: $optNum, $totalChunk, $curChunk, $isLast, $length")
            // Chunks that arrive when no card file sync is in progress are not written.
            if (uploadState.get() != UploadState.Uploading) return
            // With no open stream the chunk is dropped silently, yet the isLast handling below
            // still runs.
            recordingFos?.run {
                try {
                    recordingFos?.write(data, 0, length)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On a write failure, clearing the name and returning to Idle lets the next
                    // fetchFileFromCardToPhone start a new sync; the stream is left open here.
                    Logger.w(LogEvent.RECORD_SYNC_FAIL, currentCardFileName)
                    currentCardFileName = ""
                    uploadState.set(UploadState.Idle)
                    return
                }
            }

            // A last chunk with an empty name, such as after a recording start has cut the sync
            // short, does not complete anything.
            if (isLast && currentCardFileName.isNotEmpty()) {
                Logger.w(LogEvent.RECORD_SYNC_FINISH, currentCardFileName)
                uploadState.set(UploadState.Complete)

                // 上传剪切的文件，删除卡内文件后同步下一个
                GlobalScope.launch {
                    // Launched on a coroutine because onFileNotify waits a second before deleting,
                    // which would otherwise block the SDK callback thread.
                    onFileNotify()
                }
            }
        }

        /**
         * 通知解码后的数据
         * @param data：数据
         * @param length：数据长度
         */
        override fun onFileDecode(data: ByteArray, length: Int) {
        }

        /**
         * 通知解码后的录音数据
         *
         * @param data：数据
         * @param length：数据长度
         */
        override fun onRecordDecode(data: ByteArray, length: Int) {
        }

        /**
         * 通知录音数据，硬格式
         * @param data：数据
         * @param length：数据长度
         */
        override fun onRecordNotify(data: ByteArray, length: Int, chunkIndex: Int, chunkSize: Int) {
            if (user.uploadType == 2) return
            // Live recording data is appended only while writeFile is set; a failed write loses
            // that chunk and recording goes on.
            if (writeFile && recordingFos != null) {
                try {
                    recordingFos?.write(data, 0, length)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 录音数据位定向麦MIC方向
         * @param data：数据
         * @param length：数据长度
         */
        override fun onRecordDirectionalMic(data: ByteArray, length: Int) {
        }
    }

    /**
     * What codes for the three self-repeating handler chains handled in handleMessage.
     */
    private const val MSG_UPLOAD_FILE = 1

    private const val MSG_GET_REMOTE_STATE = 2

    private const val MSG_UPLOAD_CARD_STATE = 3

    /**
     * Recomputed on every read: names of non-empty files in the upload directory, then
     * pendingFileList names, then recFileName, without duplicates. With a.opu on disk, a.opu and
     * b.opu pending and c.opu recording, it returns a.opu, b.opu, c.opu.
     */
    var uploadFileList: List<String> = emptyList()
        get() {
            val files = mutableListOf<String>()

            val dirFiles = File(record_upload_dir).listFiles()
            if (dirFiles != null && dirFiles.isNotEmpty()) {
                // Zero-length files, such as ones created by setRecordFile that never got data,
                // are left out.
                files.addAll(dirFiles.filter { it.length() > 0 }.map { it.name })
            }

            if (pendingFileList.isNotEmpty()) {
                files.addAll(pendingFileList.map { it.fileName })
            }

            if (recFileName.isNotEmpty()) {
                files.add(recFileName)
            }

            return files.distinct()
        }

    /**
     * Same union as uploadFileList but returns its size, 3 for the example given there.
     */
    var uploadFileCount = 0
        get() {
            val files = mutableListOf<String>()

            val dirFiles = File(record_upload_dir).listFiles()
            if (dirFiles != null && dirFiles.isNotEmpty()) {
                files.addAll(dirFiles.filter { it.length() > 0 }.map { it.name })
            }

            if (pendingFileList.isNotEmpty()) {
                files.addAll(pendingFileList.map { it.fileName })
            }

            if (recFileName.isNotEmpty()) {
                files.add(recFileName)
            }

            return files.distinct().size
        }

    /**
     * Guard for uploadRealTask, so at most one upload loop runs at any time.
     */
    @Volatile
    var uploading = AtomicBoolean(false)

    /**
     * Card sync state: Uploading while chunks are expected, Complete after the last chunk, Idle
     * after a failure or interruption.
     */
    internal val uploadState = AtomicReference<UploadState>(UploadState.Idle)

    private val mutex = Mutex()

    fun isConnect(): Boolean {
        return ICaseKit.getInstance().isConnect
    }

    val currentWritingFilePath: String
        get() = record_writing_dir + currentCardFileName

    /**
     * Each branch does its work and then re-posts the same what, so one initial message keeps a
     * chain running at a fixed interval; sending that first message again starts a second chain.
     * Returning false lets Handler's own handleMessage run too.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_UPLOAD_FILE -> {
                uploadRealTask()
                val message = Message.obtain()
                message.what = MSG_UPLOAD_FILE
                // 303 * 1000 ms is a 303-second gap between upload passes.
                handler.sendMessageDelayed(message, (303 * 1000).toLong())
            }
            MSG_GET_REMOTE_STATE -> {
                getRemoteState()
                val message = Message.obtain()
                message.what = MSG_GET_REMOTE_STATE
                handler.sendMessageDelayed(message, 5000)
            }
            MSG_UPLOAD_CARD_STATE -> {
                uploadCardState()
                val message = Message.obtain()
                message.what = MSG_UPLOAD_CARD_STATE
                handler.sendMessageDelayed(message, (20 * 1000).toLong())
            }
        }
        return false
    }

    /**
     * 判断前后两个文件名中的时间是否相差5分钟
     */
    private fun isContinuousTime(firstFileName: String, endFileName: String): Boolean {
        // File names are parsed without their extension as yyyy_MM_dd_HH_mm_ss; an empty name, a
        // name without a dot or a parse failure all give true.
        if (firstFileName.isEmpty() || endFileName.isEmpty()) return true
        try {
            val first = firstFileName.split(".")
            val firstName = if (first.size > 1) {
                first[0]
            } else ""

            val end = endFileName.split(".")
            val endName = if (end.size > 1) {
                end[0]
            } else ""

            if (firstName.isEmpty() || endName.isEmpty()) return true

            val formatter =
                DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss")
            val firstRecord: LocalDateTime = LocalDateTime.parse(firstName, formatter)
            val endRecord: LocalDateTime = LocalDateTime.parse(endName, formatter)
            val recordTime = Duration.between(firstRecord, endRecord)
            val recordMinute = recordTime.toMinutes()
            val recordSecond = recordTime.seconds
            // With integer division (recordSecond % 60) / 60 is always 0, so this checks
            // toMinutes() == 5, meaning a gap of 300 to 359 seconds. Files 330 seconds apart give
            // 5 minutes and true; a later first file gives a negative value and false.
            return (recordMinute - ((recordSecond % 60L) / 60L)) == 5L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun init(
        context: Context,
        result: HttpResult<WorkCardUser?>
    ) {
        // The handler is built on the main looper, so every polling task starts on the main
        // thread.
        handler = Handler(Looper.getMainLooper(), this)
        // The three polls and BLE setup start only on a successful login result, but the
        // role-change listener below is registered in every case.
        if (result is HttpResult.Success) {
            Logger.w(LogEvent.LOGIN_SUCCESS)
            startRemoteWorkCardStatusCheck()
            startWorkCardDeviceInfoUploadTask()
            startFileUploadToRemoteTask()
            // A null serial number leaves BleManager uninitialised.
            result.data?.sn?.let { BleManager.init(it) }
        }

        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                // 角色变化后重新上报工牌状态
                startWorkCardDeviceInfoUploadTask(false)
            }
        })
    }

    /**
     * true starts the repeating upload chain, false runs a single upload pass now without
     * scheduling anything.
     */
    private fun startFileUploadToRemoteTask(isWheelPatrol: Boolean = true) {
        if (isWheelPatrol) {
            val message = Message.obtain()
            message.what = MSG_UPLOAD_FILE
            handler.sendMessage(message)
        } else {
            uploadRealTask()
        }
    }

    internal fun uploadRealTask() {
        GlobalScope.launch(Dispatchers.IO) {
            // getAndSet returns the old value, so a loop already running makes this call exit at
            // once.
            if (uploading.getAndSet(true)) {
                return@launch
            }
            try {
                while (uploading.get()) {
                    log("uploadRealTask start")
                    // 2 means one file was uploaded, so the loop goes on after 500 ms; 1 means
                    // nothing is left and 3 means failure, and both end the loop until the next
                    // call.
                    when (uploadNextFile()) {
                        1,
                        3 -> break

                        2 -> delay(500)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when an exception leaves the loop, so the guard is always released.
                uploading.getAndSet(false)
                log("uploadRealTask finish")
            }
        }
    }

    suspend fun uploadNextFile(): Int {
        // Returns 1 when the directory is missing, empty or holds only zero-length files.
        val files = File(record_upload_dir).listFiles() ?: return 1

        if (files.isEmpty()) {
            return 1
        }

        val nextFiles = files.filter { it.length() > 0 }

        if (nextFiles.isEmpty()) {
            return 1
        }

        // The newest file by modification time goes first; with a older than b, b is uploaded and
        // a is listed as still pending.
        val sortedFiles = nextFiles.sortedByDescending { it.lastModified() }

        val uploadFile = sortedFiles.first()

        // Sent alongside the file: every other pending name from disk, from the card listing and
        // the live recording, so the server gets the full remaining list.
        val uploadFileNames = mutableListOf<String>()
        uploadFileNames.addAll(sortedFiles.filter { it.name != uploadFile.name }.map { it.name })
        if (pendingFileList.isNotEmpty()) {
            uploadFileNames.addAll(pendingFileList.filter {
                it.fileName != uploadFile.name // 待处理文件列表中去掉待上传列表
            }.map { it.fileName })
        }

        if (recFileName.isNotEmpty()) {
            uploadFileNames.add(recFileName)
        }


        println("上传文件：" + sortedFiles.first().name + " \n待上传文件列表：" + uploadFileNames)
        Logger.w(LogEvent.UPLOAD_START, "${uploadFile.name} ${uploadFile.length()}")
        val result =
            WorkCardRepository.uploadWorkCardFile(uploadFile.absolutePath, uploadFileNames)
        return if (result is HttpResult.Success) {
            Logger.w(LogEvent.UPLOAD_SUCCESS, "${uploadFile.name} ${uploadFile.length()}")
            // The local file is deleted only after a successful upload, so a failed file is
            // retried on a later pass.
            uploadFile.delete()
            2
        } else {
            log("$pendingFileList" + result.toString())
            Logger.w(LogEvent.UPLOAD_FAIL, "${uploadFile.name} $result")
            3
        }
    }

    private fun startRemoteWorkCardStatusCheck() {
        val message = Message.obtain()
        message.what = MSG_GET_REMOTE_STATE
        handler.sendMessage(message)
    }

    private fun getRemoteState() {
        // Runs on the default dispatcher; a failed request keeps the previous status.
        GlobalScope.launch {
            val result = WorkCardRepository.getCurrentWorkCardStatus()
            if (result is HttpResult.Success) {
                currentWorkCardStatus = result.data
            }
        }
    }

    /**
     * Called with false after recording stops, on power-off and on role change to report state at
     * once without starting another chain.
     */
    fun startWorkCardDeviceInfoUploadTask(isWheelPatrol: Boolean = true) {
        if (isWheelPatrol) {
            val message = Message.obtain()
            message.what = MSG_UPLOAD_CARD_STATE
            handler.sendMessage(message)
        } else {
            uploadCardState()
        }
    }

    private fun uploadCardState() {
        // When connected, the card listing feeds both the cleanup below and the system-info report
        // in UploadCardStateHandler.
        if (isConnect()) {
            getFileListFromCard {
                val missingFileList = mutableListOf<String>()
                // Names other than LOG.TXT that are not .opu recordings are gathered for the undo
                // list and later deletion.
                it?.forEach { file ->
                    if (file.fileName != "LOG.TXT" && !file.fileName.endsWith(".opu")) {
                        missingFileList += file.fileName
                    }
                }

                // 非 .opu 的文件：同步状态后从卡内删除
                if (missingFileList.isNotEmpty()) {
                    // Order matters: record status is synced as not successful, the undo list is
                    // reported, and deletion runs in finally, so it still happens when receptionId
                    // is null and return@launch leaves the try.
                    GlobalScope.launch(Dispatchers.IO) {
                        syncRecordStatusToRemote(isOpen = true, success = false)

                        try {
                            uploadUndoList(
                                currentWorkCardStatus?.receptionId ?: return@launch,
                                fileList = missingFileList
                            )
                        } finally {
                            deleteInvalidFile(missingFileList)
                        }
                    }
                }

                getCardSystemInfo(UploadCardStateHandler(it))
            }
        } else {
            // Offline state is reported at once; a reconnect attempt follows after 5 seconds, and
            // the 20-second chain repeats this while the card stays disconnected.
            workCardDeviceInfo.online = 0
            WorkCardClient.updateStatus(workCardDeviceInfo)
            GlobalScope.launch(Dispatchers.IO) {
                delay(5000)
                // Only DISCONNECTED moves to CONNECTING, so a status that has already changed is
                // not overwritten.
                if (workCardConnectStatus.value == WorkCardConnectStatus.DISCONNECTED) {
                    setStatus(WorkCardConnectStatus.CONNECTING)
                }
                BleManager.startConnect()
            }
        }
    }

    /**
     * 状态同步到云平台
     */
    internal fun syncRecordStatusToRemote(
        isOpen: Boolean,
        success: Boolean,
        fileList: List<String>? = null
    ) {
        // Without a known reception there is nothing to attach the status to.
        if (currentWorkCardStatus == null) return

        GlobalScope.launch(Dispatchers.IO) {
            // Fully qualified so that it reaches the package-level function; unqualified, the
            // member of the same name would be chosen and call itself.
            com.sohu.focus.customerfollowup.workcard.v1.syncRecordStatusToRemote(isOpen, success, fileList ?: emptyList())
        }
    }

    /**
     * 未处理文件列表同步到云平台
     */
    internal fun uploadUndoList(
        receptionId: Long,
        fileList: List<String>? = null
    ) {
        // The request body carries the reception id and the names of the files the card held that
        // were not recordings.
        val map = mutableMapOf<String, Any>()
        map["receptionId"] = receptionId
        map["undoList"] = fileList ?: emptyList<String>()
        GlobalScope.launch(Dispatchers.IO) {
            reportUndoList(
                map
            )
        }
    }

    fun setStatus(status: WorkCardConnectStatus) {
        // Asynchronous, so workCardConnectStatus.value may still hold the old status right after
        // this returns.
        GlobalScope.launch(Dispatchers.Main) {
            workCardConnectStatus.value = status
        }
    }

    /**
     * Stops all local writing and drops the stream; uploadState goes back to Idle only if it was
     * Uploading, so Complete is kept.
     */
    fun disableWrite() {
        writeFile = false
        currentCardFileName = ""
        try {
            recordingFos?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recordingFos = null

        uploadState.compareAndSet(UploadState.Uploading, UploadState.Idle)
    }

    internal fun startRecord(onSuccess: (String) -> Unit, onError: () -> Unit) {
        val start: () -> Unit = {
            record(ICaseKit.RECORD_START, onSuccess) {
                // On failure the caller is told first, then writing stops and the stream is
                // closed.
                onError()
                disableWrite()
                log("开始录音失败")
            }
        }
        // A non-empty currentCardFileName means a card file sync is running, so the card is told
        // to stop uploading first and RecordUploadListener is given start to call afterwards.
        if (currentCardFileName.isNotEmpty()) {
            ICaseKit.getInstance().stopUploadFile(RecordUploadListener(onError, start))
        } else {
            start()
        }
    }

    private fun stopRecord(
        startReception: Boolean,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // Control value 2 is the one record logs as a stop.
        record(2, {
            onSuccess()
        }, {
            onFail()
        })
    }

    private fun cutRecordFileToUploadDir(cardFileName: String) {
        val dir = File(record_upload_dir)
        // The upload directory is created on demand, before a file is moved into it.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (cardFileName.isNotEmpty()) {
            try {
                val dirFile = "$record_upload_dir$cardFileName"
                val writingFile = File(record_writing_dir + cardFileName)
                if (writingFile.exists()) {
                    // Copy then delete moves the file, replacing a file of the same name in the
                    // upload directory.
                    writingFile.copyTo(File(dirFile), true)
                    writingFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so a one-off upload pass starts even if the move failed, though only
                // for a non-empty name.
                startFileUploadToRemoteTask(false)
            }
        }
    }

    internal fun record(
        ctrl: Int,
        onSuccess: (String) -> Unit,
        onFail: () -> Unit
    ) {
        try {
            ICaseKit.getInstance().ctrlRecord(ctrl, object : IAbilityListener<RecordCtrlResp> {
                // An SDK error is passed on as a null response, whose null errCode takes the
                // failure branch.
                override fun onError() = onResponse(null)

                override fun onResponse(result: RecordCtrlResp?) {
                if (result?.errCode == 0) {
                    // On success the caller gets the current time formatted as
                    // yyyy_MM_dd_HH_mm_ss.
                    onSuccess(getCurrentTimeStr())
                    if (ctrl == 2) {
                        log("停止录音")

                    } else if (ctrl == ICaseKit.RECORD_PAUSE) {
                        log("暂停录音")
                    }
                } else {
                    onFail()
                    log("录音失败$ctrl")
                }
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown synchronously by ctrlRecord also count as failure.
            onFail()
        }
    }

    private fun onRecordSwitchChange(isOpen: Boolean, cardFileName: String) {
        if (isOpen) {
            setStatus(WorkCardConnectStatus.RECORDING)
            recFileName = cardFileName
            if (user.uploadType == 2) return

            // 硬件开启录音时中断正在进行的卡内文件同步
            if (uploadState.get() == UploadState.Uploading) {
                // Stopping the sync clears the name first, so the following setRecordFile sees no
                // previous file and leaves the partly synced file in the writing directory.
                uploadState.set(UploadState.Idle)
                currentCardFileName = ""
            }

            // Only when nothing is being written is the stream switched; writeFile is set after
            // the new stream exists, so onRecordNotify never writes before it is open.
            if (!writeFile) {
                // 切换后写入新文件
                val preFos = recordingFos
                setRecordFile(cardFileName)
                // The old stream is closed only after setRecordFile has installed the new one.
                preFos?.run {
                    try {
                        preFos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                writeFile = true
            }
        } else {
            setStatus(WorkCardConnectStatus.CONNECTED)
            recFileName = ""
            if (user.uploadType == 2) return

            // Stopping a recording reports the card state at once, whatever the later steps do.
            startWorkCardDeviceInfoUploadTask(false)
            if (writeFile) {
                writeFile = false
                try {
                    recordingFos?.close()
                    recordingFos = null

                    // Remote status 2 starts pulling recordings from the card; an IOException from
                    // close skips this step.
                    if (currentWorkCardStatus?.status == 2) {
                        GlobalScope.launch {
                            fetchFileFromCardToPhone()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens a new stream for cardFileName, then moves the previously current local file, if it has
     * another name, into the upload directory by copy followed by delete, overwriting any file of
     * the same name there.
     */
    internal fun setRecordFile(cardFileName: String) {
        val lastFile = currentCardFileName
        currentCardFileName = cardFileName
        val dir = File(record_writing_dir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 设置当前录音文件名称
        val recordFile = File(dir.absolutePath + "/" + cardFileName)
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile()
                Logger.w(LogEvent.RECORD_CREATE_FILE, cardFileName)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            // Appends only when the same name as before is set again; any new name truncates the
            // file.
            recordingFos = FileOutputStream(recordFile, lastFile == cardFileName)
            // The previous file is moved only when it had a different name, so resuming the same
            // file leaves it in place.
            if (lastFile.isNotEmpty() && lastFile != cardFileName) {
                val lastRecordFile = File(record_writing_dir + lastFile)
                lastRecordFile.copyTo(File(record_upload_dir + lastFile), true)
                lastRecordFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The card answers the listing in pages; FileListListener resumes with every file once the
     * last page has come (and keeps them as pendingFileList), or with null on a failure.
     */
    internal suspend fun suspendFileListFromCard(): List<FileListResp.FileInfo>? {
        return suspendCancellableCoroutine { continuation ->
            try {
                ICaseKit.getInstance().getFileList(FileListListener(continuation, mutableListOf(), mutableListOf()))
            } catch (e: Exception) {
                // An exception thrown while starting the listing resumes the caller with null, so
                // it does not wait forever.
                continuation.resume(null)
            }
        }
    }

    /**
     * Callback version of suspendFileListFromCard: FileListCardListener hands over every file,
     * newest first, once the last page has come, or null on a failure.
     */
    fun getFileListFromCard(onResult: (List<FileListResp.FileInfo>?) -> Unit) {
        try {
            ICaseKit.getInstance().getFileList(FileListCardListener(onResult, mutableListOf(), mutableListOf()))
        } catch (e: Exception) {
            // A synchronous failure reports null, the same value a failed listing gives.
            onResult.invoke(null)
        }
    }

    fun getCardSystemInfo(onResult: (SysInfoResp?) -> Unit) {
        try {
            ICaseKit.getInstance().getSystemInfo(CardSystemInfoListener(onResult))
        } catch (e: Exception) {
            // A synchronous failure reports null to the caller.
            onResult.invoke(null)
        }
    }

    private fun deleteCurrentCardRecordFile(
        cardFileName: String,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {}
    ) {
        // An empty name, as when no card file was current, does nothing.
        if (cardFileName.isEmpty()) return

        // The local copy is moved to the upload directory, which also starts an upload pass,
        // before the card is asked to delete its copy.
        cutRecordFileToUploadDir(cardFileName)

        Logger.w(LogEvent.RECORD_DELETE_FILE, cardFileName)
        // Results are posted to the main handler; names are cleared only if they still match, so a
        // newer file set in the meantime is kept.
        val done: (Boolean) -> Unit = { success ->
            handler.post {
                if (success) {
                    if (cardFileName == this.currentCardFileName) {
                        this.currentCardFileName = ""
                    }
                    if (cardFileName == this.recFileName) {
                        this.recFileName = ""
                    }
                    log("删除文件$cardFileName 成功")
                    onSuccess()
                } else {
                    log("删除文件$cardFileName 失败")
                    onError()
                }
            }
        }
        // DeleteFileListener takes its failure callback first and its success callback last.
        ICaseKit.getInstance().deleteFile(listOf(cardFileName), DeleteFileListener({ done(false) }, cardFileName, { done(true) }))
    }

    /**
     * Does nothing while a sync is marked Uploading. Otherwise it lists the card and hands the list
     * to FetchFileFromCardToPhoneHandler, which syncs the first file of a reception to the phone.
     */
    fun fetchFileFromCardToPhone() {
        try {
            // A sync marked Uploading is left alone; Complete and Idle both allow the next
            // listing.
            if (uploadState.get() == UploadState.Uploading) return

            getFileListFromCard(FetchFileFromCardToPhoneHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            uploadState.set(UploadState.Idle)
        }
    }

    internal fun deleteInvalidFile(invalidList: List<String>) {
        if (invalidList.isNotEmpty()) {
            // At most 8 names go in one delete request; the listener continues with the rest. With
            // 20 names it deletes 8, then 8 of the remaining 12, then the last 4.
            val subSize = if (invalidList.size > 8) 8 else invalidList.size
            val invalidSubList = invalidList.subList(0, subSize)
            Logger.w(LogEvent.INVALID_FILE_DELETE, invalidSubList.toString())
            ICaseKit.getInstance().deleteFile(invalidSubList, DeleteInvalidFileListener(invalidSubList, invalidList, subSize))
        }
    }

    private fun deleteCardAllFile() {
        getFileListFromCard {
            // A failed or empty listing deletes nothing.
            if (it.isNullOrEmpty()) return@getFileListFromCard

            // Every card file except LOG.TXT is deleted, in batches through deleteInvalidFile.
            val files = it.filter { file ->
                file.fileName != "LOG.TXT"
            }
            deleteInvalidFile(files.map { file -> file.fileName })
        }
    }

    private fun isCardFilesEmpty(onResult: (Boolean) -> Unit) {
        getFileListFromCard { files ->
            if (files != null && files.none { it.fileName != "LOG.TXT" }) {
                onResult(true)
                // Runs a second listing and deletes whatever besides LOG.TXT it finds.
                deleteCardAllFile()
            } else {
                onResult(false)
            }
        }
    }

    internal fun getTimeStrFromFileName(fileName: String): String {
        val splitRes = fileName.split(".")
        // Text before the first dot, so "x.y.opu" gives "x" and a name without a dot is returned
        // whole.
        return splitRes.first()
    }

    /**
     * Uses the same pattern that isContinuousTime parses from file names.
     */
    private fun getCurrentTimeStr(): String {
        // 创建SimpleDateFormat对象，定义日期的模式（pattern）
        val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA)

        // 使用SimpleDateFormat对象的format方法将Date对象转换为字符串
        return dateFormat.format(Date())
    }

    fun log(log: String) {
        Logcat.d(TAG, log)
    }

    suspend fun onFileNotify() {
        // Waits a second after the last chunk before deleting the card file.
        delay(1000L)
        // A successful delete chains straight into fetching the next card file; on failure only
        // the name is cleared and uploadState stays Complete.
        deleteCurrentCardRecordFile(currentCardFileName, onSuccess = { fetchFileFromCardToPhone() }, onError = { currentCardFileName = "" })
    }
    /**
     * 录音文件到手机是否成功监听器
     */
    class UploadFileListener(private val cardFileName: Ref.ObjectRef<String>) : IAbilityListener<UploadFileResp> {
        /**
         * The element is read when the callback fires, so the name can be set after the listener
         * is built. A non-zero code resets the sync so another can start; code 0 only logs the
         * start, as data then comes through audioNotify.onFileNotify.
         */
        override fun onResponse(result: UploadFileResp) {
            if (result.errCode != 0) {
                log(result.errCode.toString())
                Logger.w(LogEvent.RECORD_SYNC_FAIL,cardFileName.element + " 错误码：" + result.errCode)
                currentCardFileName = ""
                uploadState.set(UploadState.Idle)
            }else{
                Logger.w(LogEvent.RECORD_SYNC_START,cardFileName.element)
            }
        }

        /**
         * An SDK error resets the sync the same way as a non-zero code.
         */
        override fun onError() {
            log("UploadFileResp onError: ")
            Logger.w(LogEvent.RECORD_SYNC_FAIL,cardFileName.element)
            currentCardFileName = ""
            uploadState.set(UploadState.Idle)
        }
    }

    private object DeleteCardAllFile : (List<FileListResp.FileInfo>?) -> Unit {
        override fun invoke(list: List<FileListResp.FileInfo>?) {
            // Each listed file, LOG.TXT included, is deleted on the card after any local copy is
            // moved; each log line prints the whole list.
            list?.forEach {
                log("文件名称 = $list")
                deleteCurrentCardRecordFile(it.fileName, onSuccess = {
                    log("onSuccess文件名称 = $list")
                }, onError = { log("onError文件名称 = $list") })
            }
        }

    }

    /**
     * Most callbacks only store the value in workCardDeviceInfo, which uploadCardState later
     * reports.
     */
    class DeviceNotifyListener : IDeviceNotify {
        override fun onDiskMountStatus(status: Int) {
            workCardDeviceInfo.diskMountStatus = status
        }

        override fun onCheckUserId() {
        }

        override fun onUploadFileError(cardFileName: String, errCode: Int) {

        }

        /**
         * The card has started a new file within the same recording: the old stream and name are
         * captured before setRecordFile replaces them, the new file opens and the old local file
         * moves to the upload directory.
         */
        override fun onSliceAudio(cardFileName: String) {
            log("onSliceAudio: $cardFileName")
            Logger.w(LogEvent.RECORD_SLICE,cardFileName)
            // 删掉上一条录音文件
            val fos = recordingFos
            val oldCardName = currentCardFileName
            recFileName = "$cardFileName"


            if (!writeFile) {
                writeFile = true
            }
            setRecordFile(cardFileName)
            try {
                // The old stream is closed after the switch, and the old card file is then
                // deleted; an empty old name makes the delete a no-op.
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
            workCardDeviceInfo.oTAStatus = status
        }

        override fun onChargingStatus(status: Int) {
            workCardDeviceInfo.chargingStatus = status
        }

        override fun onBatteryStatus(status: Int) {
            workCardDeviceInfo.batteryStatus = status
            // The low-battery notice is shown on every call, whatever the status value.
            LocalNotification.setAppNotify("工牌电量过低，请及时充电")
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
            // Power-off marks the card disconnected and reports its state at once.
            setStatus(WorkCardConnectStatus.DISCONNECTED)
            startWorkCardDeviceInfoUploadTask(false)
            LocalNotification.setAppNotify("您的工牌已关机")
            Logger.w(LogEvent.SHUTDOWN)
        }

        override fun onWIFIStatus(status: Int) {

        }

        override fun onWIFIUploadStatus(fileName: String?, status: Int) {

        }

        override fun onRecordStatus(cardFileName: String, status: Int) {
            // Status 1 means recording has started; any other value is handled as a stop.
            onRecordSwitchChange(status == 1, cardFileName)
        }
    }

    class DeleteInvalidFileListener(private val deleteList: List<String>, private val invalidList: List<String>, private val endIndex: Int) : IAbilityListener<DeleteFileResp> {
        /**
         * On success the rest of the list from endIndex on goes to another deleteInvalidFile call;
         * a failure code or SDK error ends the chain.
         */
        override fun onResponse(resp: DeleteFileResp) {
            if (resp.errCode == 0) {
                Logger.w(LogEvent.INVALID_FILE_DELETE_SUCCESS, invalidList.toString())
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
        /**
         * Error code 0 runs onSuccess and then logs; any other code and the SDK's onError both run
         * the onError callback.
         */
        override fun onResponse(result: DeleteFileResp) {
            if (result.errCode == 0) {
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
