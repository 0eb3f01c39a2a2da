/*
 * Receives JPush service callbacks and passes each one to the base class. It logs the notification
 * text at error level when a notification arrives or is opened. Custom messages are only
 * forwarded.
 */
package com.sohu.focus.customerfollowup.push

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.sohu.focus.kernel.utils.Logcat

class MessageService : JPushMessageService() {

    private val TAG = "PushReceiver"

    override fun onMessage(context: Context, message: CustomMessage) {
        super.onMessage(context, message)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        Logcat.e(TAG, message.notificationContent ?: "")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        // The message may be null here, so the log falls back to an empty string.
        Logcat.e(TAG, message?.notificationContent ?: "")
        super.onNotifyMessageOpened(context, message)
    }

}
