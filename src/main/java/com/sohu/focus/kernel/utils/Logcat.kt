package com.sohu.focus.kernel.utils

import android.util.Log

/**
 * Log output under a tag; the one-argument forms log any value (a response, an exception) under
 * [TAG].
 */
object Logcat {
    private const val TAG = "Logcat"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(msg: Any?) {
        Log.w(TAG, msg.toString())
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(msg: Any?) {
        // A Throwable is logged with its stack trace. Other values go through toString, so null
        // logs as "null".
        if (msg is Throwable) Log.e(TAG, msg.toString(), msg) else Log.e(TAG, msg.toString())
    }
}
