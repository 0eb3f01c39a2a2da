/*
 * Picks the most recently modified work-card log from the Logan log directory and copies it into a
 * logUpload folder under the app's external files. The copy gets a name built from the user, the
 * card serial and the time, and is uploaded on an IO coroutine. After that upload, the other files
 * still in the folder are retried in parallel. The shared uploadingFiles set keeps this instance's
 * coroutines from sending one file twice. A file is deleted only after a successful upload, so
 * failed copies stay for a later run.
 */
package com.sohu.focus.customerfollowup.remotelog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardManager
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.logan.Logan
import com.sohu.focus.kernel.logan.Util
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OneTimeWorker(ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    companion object {

        const val TASK_NAME = "card_log_send_period"
        const val TAG_OUTPUT = "one_time_work_output"
    }

    /**
     * Resolved on first use; the !! throws when external storage is unavailable, and the catch in
     * addToUpload absorbs that.
     */
    private val uploadDirPath: String by lazy {
        val uploadDir =
            ctx.getExternalFilesDir(null)!!.absolutePath + File.separator + "logUpload"
        uploadDir
    }

    /**
     * Names of files being sent right now; Vector is synchronized because several IO coroutines
     * add and remove entries at once.
     */
    val uploadingFiles = Vector<String>()

    /**
     * Reports success even when nothing was found or an exception was swallowed, and returns
     * before the launched uploads finish, so WorkManager never retries this work.
     */
    override fun doWork(): Result {
        Logger.w(LogEvent.TASK_ONE_TIME_UPLOAD_LOG)
        //上传本地最新一个工牌日志

        try {
            val logDir = Logan.getLogDir()
            if (logDir.isDirectory) {
                val files = logDir.listFiles()
                if (files != null) {
                    val dateList = arrayListOf<File>()
                    for (file in files) {
                        if (Util.isCardLog(file.name)) {
                            dateList.add(file)
                        }
                    }
                    // Only the single newest card log is queued per run; older logs are not picked
                    // here.
                    val newestLogFile = dateList.maxByOrNull { it.lastModified() }
                    if (newestLogFile != null && newestLogFile.exists()) {
                        addToUpload(newestLogFile)
                    }
                }
            }
        } catch (e: Exception) {

        }

        return Result.success()
    }

    private fun addToUpload(file: File) {
        try {
            val uploadLogFlleDir = File(uploadDirPath)
            if (!uploadLogFlleDir.exists()) {
                uploadLogFlleDir.mkdir()
            }
            val files = uploadLogFlleDir.listFiles()//多了删除
            // Only one entry is removed per call once there are more than five, whichever one
            // listFiles returns first.
            if (files.size > 5) {
                files.first().delete()
            }

            var cardSnMap: Map<String, String> = mutableMapOf()
            //上传日志 文件命名方式
            try {
                val type = object : TypeToken<Map<String, String>>() {}.type
                // Falls back to the empty map when the cache is null or not valid JSON, so the
                // serial then comes from WorkCardManager.
                cardSnMap =
                    (Gson().fromJson<Map<String, String>>(AppData.getCardCache(), type) ?: cardSnMap)
            } catch (e: Exception) {

            }
            val workCardSn = cardSnMap.get("sn") ?: WorkCardManager.user.sn
            val list = arrayListOf<String>()
            AppData.user?.name?.let { list.add(it) }
            list.add(workCardSn)
            list.add(file.name)
            list.add(DateUtils.format("yyyyMMdd-HHmmss"))
            // Parts are joined with dashes, and the user name is left out when absent; e.g. serial
            // S1 and file f.工牌 give S1-f-工牌- followed by the stamp.
            val uploadFileName = list.joinToString("-").replace(".工牌", "-工牌")

            val copyFilePath = uploadDirPath + File.separator + uploadFileName//修改后复制的中间路径
            val temp = File(copyFilePath)
            file.copyTo(temp, true)
            GlobalScope.launch(Dispatchers.IO) {
                uploadFile(uploadFileName, temp)
                // Listed after the main upload, so a temp copy that was sent successfully is
                // already deleted; each remaining file gets its own child coroutine.
                val files: Array<File> = uploadLogFlleDir.listFiles()
                for (subFile in files) {
                    launch {
                        if (temp.name != subFile.name && !uploadingFiles.contains(subFile.name)) {
                            if (subFile.exists())
                                // Leftover files are sent under their own names.
                                uploadFile(subFile.name, subFile)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Logcat.e("LoggerService2", e.toString())
        }
    }

    /**
     * Marks the file busy for the whole request. On success the file is deleted and any returned
     * report goes to crash reporting and statistics. Failure and Error only log, which leaves the
     * file for a later run.
     */
    suspend fun uploadFile(uploadFileName: String, file: File) {
        uploadingFiles.add(file.name)
        val result = WorkCardRepository.uploadLog(uploadFileName, file)
        when (result) {
            is HttpResult.Success -> {
                file.delete()
                val report = result.data

                if (report != null) {
                    CrashReport.postCatchedException(LogException("$uploadFileName : ${report}"))
                    StatisticsApi.getInstance().postWorkCardEvent("$uploadFileName : ${report}")
                }
                Logcat.d("LoggerService3", "日志上传成功" + result.data)
                Logger.w(LogEvent.TASK_APP_START_UPLOAD_SUCCESS, uploadFileName)
            }
            is HttpResult.Failure -> {
                Logcat.e("LoggerService4", result.reason)
            }
            is HttpResult.Error -> {
                Logcat.e("LoggerService5-${file.name}", result.exception.toString())
                Logger.w(LogEvent.TASK_APP_START_UPLOAD_FAIL, "$uploadFileName ${result.exception}")
            }
        }
        uploadingFiles.remove(file.name)
    }
}
