package com.sohu.focus.customerfollowup.workcard.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sohu.focus.customerfollowup.utils.ToastUtils

class UploadLogReceiver : BroadcastReceiver() {
    /**
     * The intent's action and extras are never read, so any broadcast reaching this receiver
     * triggers the same toast.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        // Scheduled-task trigger: only shows a toast for now.
        ToastUtils.show("执行定时任务")

    }
}
