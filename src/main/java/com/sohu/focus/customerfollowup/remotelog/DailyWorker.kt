/*
 * Runs as a WorkManager task that picks one card log from Logan's log directory and copies it
 * under a built name into a logUpload folder in external app storage. It then uploads that copy,
 * and any files left in the folder, from coroutines on GlobalScope. doWork returns success once
 * the copy step ends, so upload outcomes never reach WorkManager. Two shared Vectors track uploads
 * in progress and uploads not yet succeeded. When the second one empties, the work date is cached.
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

class DailyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {

        const val TASK_NAME = "card_log_send_period"
        const val TAG_OUTPUT = "work_output"

    }

    /**
     * Resolved on first use. getExternalFilesDir is asserted non-null, so access throws when it
     * returns null, and the catch in addToUpload absorbs this.
     */
    private val uploadDirPath: String by lazy {
        context.getExternalFilesDir(null)!!.absolutePath + File.separator + "logUpload"
    }
    /**
     * Names of files whose upload is running; the retry loop in addToUpload skips them so one file
     * is not sent twice at once.
     */
    internal val uploadingFiles = Vector<String>()
    /**
     * Upload names that have not yet succeeded. Only a successful upload removes its entry, so any
     * failure keeps checkAllUpload from caching the work date for this worker instance.
     */
    private val uploadingQueueFiles = Vector<String>()

    override fun doWork(): Result {
        Logger.w(LogEvent.TASK_APP_START_UPLOAD_LOG)

        try {
            var yesterdayFile: File? = null
            var todayFile: File? = null

            val logDir = Logan.getLogDir()

            if (logDir.isDirectory) {
                // Keeps only names that Util.isCardLog accepts, newest modification first. A null
                // from listFiles leaves logFiles null and skips the block.
                val logFiles = logDir.listFiles()?.filter {
                    Util.isCardLog(it.name)
                }?.sortedByDescending {
                    it.lastModified()
                }

                // The newest file goes into yesterdayFile and the second-newest into todayFile;
                // with one file, todayFile stays null.
                if (!logFiles.isNullOrEmpty()) {
                    yesterdayFile = logFiles.first()
                    if (logFiles.size > 1) {
                        todayFile = logFiles[1]
                    }
                }
            }

            // The newest log is uploaded only once it no longer belongs to the current day
            if (yesterdayFile != null && yesterdayFile.exists()) {
                // If the newest name starts with the current day prefix, the second-newest is
                // uploaded; otherwise the newest replaces it.
                if (!yesterdayFile.name.startsWith(DateUtils.currDay())) {
                    todayFile = yesterdayFile
                }
            }
            if (todayFile != null && todayFile.exists()) {
                addToUpload(todayFile)
            }
        } catch (e: Exception) {
        }

        return Result.success()
    }

    private fun addToUpload(todayFile: File) {
        try {

            val uploadDir = File(uploadDirPath)
            if (!uploadDir.exists()) {
                uploadDir.mkdir()
            }
            val uploadFiles = uploadDir.listFiles()
            // With more than seven entries, whichever file listFiles returns first is deleted
            // before the new copy is added.
            if (uploadFiles.size > 7) {
                uploadFiles.first().delete()
            }

            // Falls back to an empty map when the cached JSON is missing or malformed, so the
            // serial then comes from WorkCardManager.user.sn.
            val cardCache: Map<String, String> = try {
                val type = object : TypeToken<Map<String, String>>() {}.type
                val cardJson = AppData.getCardCache()
                Gson().fromJson(cardJson, type) ?: mapOf()
            } catch (e: Exception) {
                mapOf()
            }
            val sn = cardCache["sn"] ?: WorkCardManager.user.sn
            val username = AppData.user?.name

            // Example: user u, serial s1, log d.工牌 and timestamp t give u-s1-d-工牌-t; without a
            // user name the first part is dropped.
            val name = buildList<String> {
                if (username != null) {
                    add(username)
                }
                add(sn)
                add(todayFile.name)
                add(DateUtils.format("yyyyMMdd-HHmmss"))
            }.joinToString("-").replace(".工牌", "-工牌")

            val file = File("$uploadDirPath${File.separator}${name}")
            // Overwrites an existing copy with the same name.
            todayFile.copyTo(file, true)

            // Runs after doWork has returned. The new copy is uploaded first, then each other file
            // in the folder gets its own child coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                uploadFile(name, file)

                // Retry any leftover files from earlier runs that are not being uploaded yet
                uploadDir.listFiles().forEach {
                    launch {
                        if (file.name != it.name
                            && !uploadingFiles.contains(it.name)
                            && it.exists()
                        ) {
                            uploadFile(it.name, it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logcat.e("LoggerService2", e.toString())
        }
    }

    internal suspend fun uploadFile(name: String, file: File) {
        // Both entries are added before the network call, so concurrent retries see the file as
        // busy.
        uploadingFiles.add(file.name)
        uploadingQueueFiles.add(name)
        when (val result = WorkCardRepository.uploadLog(name, file)) {
            is HttpResult.Success -> {
                // Only success deletes the local copy; failed files stay in the folder for a later
                // run to retry.
                file.delete()
                // A non-null response body is also reported to Bugly and the statistics API.
                result.data?.let {
                    CrashReport.postCatchedException(LogException("${name} : $it"))
                    StatisticsApi.getInstance().postWorkCardEvent("${name} : $it")
                }
                Logcat.d("LoggerService3", "日志上传成功" + result.data)
                Logger.w(LogEvent.TASK_APP_START_UPLOAD_SUCCESS, name)
                uploadingQueueFiles.remove(name)
            }
            is HttpResult.Failure -> {
                Logcat.e("LoggerService4", result.reason)
                Logger.w(LogEvent.TASK_APP_START_UPLOAD_FAIL, "$name ${result.reason}")
            }
            is HttpResult.Error -> {
                Logcat.e("LoggerService5-${file.name}", result.exception.toString())
                Logger.w(LogEvent.TASK_APP_START_UPLOAD_FAIL, "${name} ${result.exception}")
            }
        }
        // Cleared for every outcome, while the queue entry is cleared only on success.
        uploadingFiles.remove(file.name)
        checkAllUpload()
    }

    private fun checkAllUpload() {
        // Caches the work date once no upload name remains pending.
        if (uploadingQueueFiles.isEmpty()) {
            WorkCache.cacheWorkDate()
        }
    }

}
