package com.sohu.focus.customerfollowup.estate

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Main-thread handler that passes each message to onHandleMsg.
 */
class EstateHandler(private val onHandleMsg: (Message) -> Unit) : Handler(Looper.getMainLooper()) {
    /**
     * Runs on the main thread, because the handler is bound to the main looper.
     */
    override fun handleMessage(msg: Message) {
        onHandleMsg(msg)
    }
}
