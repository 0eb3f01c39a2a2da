package com.sohu.focus.kernel.log

import android.util.Log

/**
 * Prints long texts (whole request logs) to logcat, which cuts a single entry at about 4000
 * characters: the text goes out in pieces of at most [CHUNK] characters, split at line ends.
 */
object AppLogHelper {
    private const val TAG = "AppLog"
    private const val CHUNK = 3000

    fun printLog(text: String) {
        var start = 0
        while (start < text.length) {
            var end = minOf(start + CHUNK, text.length)
            if (end < text.length) {
                // Cuts at the last newline at or before end, but only if that newline is past
                // start; otherwise the text is cut mid-line. With 5000 characters and a newline at
                // 2500, the pieces are 0..2501 and then the rest.
                val lineEnd = text.lastIndexOf('\n', end)
                if (lineEnd > start) end = lineEnd + 1
            }
            Log.d(TAG, text.substring(start, end))
            start = end
        }
    }
}
