/*
 * Handles JPush callbacks: custom messages go only to the base receiver, while arriving and opened
 * notifications also log their text through Logcat.e under the PushReceiver tag.
 */
package com.sohu.focus.customerfollowup.push

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.sohu.focus.kernel.utils.Logcat

// 消息接收器
class PushReceiver : JPushMessageReceiver() {
    private val TAG: String = "PushReceiver"

    override fun onMessage(context: Context, message: CustomMessage) {
        super.onMessage(context, message)
    }

    // 通知消息到达
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        Logcat.e(TAG, message.notificationContent ?: "")
    }

    // 通知点击回调
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        // The message itself may be null here, and either null logs an empty string; logging runs
        // before the base handler, the reverse of arrival.
        Logcat.e(TAG, message?.notificationContent ?: "")
        super.onNotifyMessageOpened(context, message)
    }
}
