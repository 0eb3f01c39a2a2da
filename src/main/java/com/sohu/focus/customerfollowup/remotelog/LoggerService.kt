/*
 * A background Android service that uploads the newest card log each time it receives a start
 * command. onStartCommand records an event and sends a trigger into an unbounded actor, which
 * handles triggers one at a time on the IO dispatcher. The actor picks the most recently modified
 * card log from the Logan directory and passes it to addToUpload. addToUpload copies the log into
 * a logUpload folder under a prefixed name, then uploads it and any older files left in that
 * folder. uploadingFiles is shared by those upload coroutines and holds the names currently being
 * sent.
 */
package com.sohu.focus.customerfollowup.remotelog

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.logan.Logan
import com.sohu.focus.kernel.logan.Util
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.tencent.bugly.crashreport.CrashReport

import java.io.File
import java.util.Vector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class LoggerService : Service() {

    /**
     * 50 shl 20 is 50 × 1,048,576 = 52,428,800 bytes.
     */
    private val maxLogSize = 50 shl 20

    /**
     * Lazy, so the path is resolved on first use, once the service has a context, rather than at
     * construction.
     */
    private val uploadDirPath by lazy {
        this.getExternalFilesDir(null)!!.absolutePath + File.separator + "logUpload"
    }

    @ExperimentalCoroutinesApi
    val logHandleChannel by lazy {
        // Takes each request in turn and uploads the newest card log
        GlobalScope.actor<Int>(Dispatchers.IO, Channel.UNLIMITED) {
            // Requests are handled one after another for as long as the channel stays open.
            for (request in channel) {
            // If no card log matches, maxByOrNull yields null and the !! throws; this catch
            // swallows it, so the loop keeps taking requests.
            try {
                val logDir = Logan.getLogDir()
                val log = if (logDir.isDirectory) {
                    logDir.listFiles()
                        ?.filter { Util.isCardLog(it.name) }
                        ?.maxByOrNull { it.lastModified() }!!
                } else {
                    null
                }
                log?.takeIf { it.exists() }?.addToUpload()
            } catch (e: Exception) {
            }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    @ExperimentalCoroutinesApi
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GlobalScope.launch(Dispatchers.IO) {
            Logger.w(LogEvent.TASK_PERIOD_UPLOAD_LOG)
            // The value 0 is only a trigger and the actor ignores it; with an unlimited channel,
            // send does not suspend.
            logHandleChannel.send(0)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private suspend fun File.addToUpload() {
        try {
            val uploadFolder = File(uploadDirPath)
            if (!uploadFolder.exists()) {
                uploadFolder.mkdir()
            }
            // Limits the folder's size: when it holds more than five entries, one entry is
            // deleted, namely whichever listFiles returns first.
            uploadFolder.listFiles().let {
                if (it.size > 5) {
                    it.first().delete()
                }
            }
            var cardCache: Map<String, String> = mutableMapOf()
            try {
                val mapType = object : TypeToken<Map<String, String>>() {}.type
                // fromJson returns null for empty input, so the empty map is kept in that case.
                cardCache = Gson().fromJson<Map<String, String>>(AppData.getCardCache(), mapType) ?: cardCache
            } catch (e: Exception) {
            }
            val sn = cardCache["sn"]
            val phone = AppData.user?.name
            // Prefers the card's sn, then the user name, else no prefix: sn "A12" with log
            // "card.log" gives "A12card.log", and no sn with user "u1" gives "u1card.log".
            val uploadName = (if (sn.isNullOrEmpty()) {
                if (phone.isNullOrEmpty()) "" else phone
            } else {
                sn
            }) + this.name
            val uploadFile = File(uploadDirPath + File.separator + uploadName)
            // Overwrite is on, so a later copy under the same name replaces the earlier one.
            this.copyTo(uploadFile, true)
            // Launched separately so the actor does not wait on the network before taking its next
            // request.
            GlobalScope.launch(Dispatchers.IO) {
                uploadFile(uploadName, uploadFile)
                uploadFolder.listFiles().forEach {
                    launch {
                        // Skips the file just sent, names already in flight and files deleted in
                        // the meantime.
                        if (uploadFile.name != it.name && !uploadingFiles.contains(it.name) && it.exists()) {
                            uploadFile(it.name, it)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            Logcat.e("LoggerService2", e.toString())
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    internal val uploadingFiles = Vector<String>()
    private suspend fun uploadFile(uploadName: String, it: File) {
        // The name stays listed while the request runs and is removed afterwards on every result;
        // only a successful upload deletes the file, so a failed file stays for a later run.
        uploadingFiles.add(it.name)
        when (val result = WorkCardRepository.uploadLog(uploadName, it)) {
            is HttpResult.Success -> {
                it.delete()
                CrashReport.postCatchedException(result.data?.let { data -> LogException(data) })
                Logcat.d("LoggerService3", "日志上传成功" + result.data)
            }
            is HttpResult.Failure -> {
                Logcat.e("LoggerService4", result.reason)
            }
            is HttpResult.Error -> {
                Logcat.e("LoggerService5-${it.name}", result.exception.toString())
            }
        }
        uploadingFiles.remove(it.name)
    }


}
