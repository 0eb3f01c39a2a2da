package com.sohu.focus.kernel.logan

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A small file logger: each line goes, with its time, into that day's file of its type under the
 * configured path (see [Util] for the names). Before [init] lines are dropped.
 */
object Logan {
    private var config: LoganConfig? = null

    fun init(config: LoganConfig) {
        File(config.path).mkdirs()
        this.config = config
    }

    /**
     * Throws before init.
     */
    fun getLogDir(): File = File(config!!.path)

    /**
     * Synchronized so lines from different threads never interleave in a file.
     */
    @Synchronized
    fun w(log: String, type: Int) {
        // Before init the line is silently dropped.
        val dir = File(config?.path ?: return)
        dir.mkdirs()
        val now = Date()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(now)
        File(dir, Util.logFileName(now, type)).appendText("$time $log\n")
    }

    /**
     * The log file written last, or null when there is none.
     */
    fun getLatestFile(): File? =
        getLogDir().listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() }
}
