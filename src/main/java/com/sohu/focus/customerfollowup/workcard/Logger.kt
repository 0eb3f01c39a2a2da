/*
 * Writes work-card log lines through Logan, each prefixed with a fixed build tag, a millisecond
 * timestamp, the card version set by init, the calling thread's name and the event's id and info.
 */
package com.sohu.focus.customerfollowup.workcard

import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.logan.Logan

object Logger {

    private val TAG: String = "工牌日志"

    /**
     * Stays 1 until init is called; it is read on every w call.
     */
    private var version = 1;

    fun init(version: Int) {
        this.version = version
    }

    fun w(tag: LogEvent, extra : String = "") {
        // Any exception from date formatting or Logan is dropped, so a logging call never passes
        // an error back to its caller.
        try {
            Logan.w(
                "v1.10.1  ${DateUtils.format("yyyy-MM-dd HH:mm:ss:SSS")} " +
                        "[card-v${version}] [${Thread.currentThread().name}] [${tag.id}] ${tag.info} $extra",
                2
            )
        } catch (e: Exception) {}
    }

    fun e(message: String) {
    }
}
