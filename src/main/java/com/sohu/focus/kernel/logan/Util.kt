package com.sohu.focus.kernel.logan

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names of the log files: one file a day, "2024-05-01", and a separate one a day for the work card's
 * log (type [TYPE_CARD]), "2024-05-01.工牌".
 */
object Util {
    const val TYPE_CARD = 2
    private const val CARD_SUFFIX = ".工牌"

    fun logFileName(date: Date, type: Int): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        // Every type other than TYPE_CARD, including the HTTP lines, shares the plain day file.
        return if (type == TYPE_CARD) day + CARD_SUFFIX else day
    }

    fun isCardLog(name: String): Boolean = name.endsWith(CARD_SUFFIX)
}
