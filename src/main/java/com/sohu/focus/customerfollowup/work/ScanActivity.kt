package com.sohu.focus.customerfollowup.work

import android.app.Activity
import android.content.Intent
import com.sohu.focus.customerfollowup.me.ScanQrCodeActivity

/**
 * The scanner as the work bench opens it.
 */
class ScanActivity : ScanQrCodeActivity() {
    companion object {
        fun start(activity: Activity) {
            // Takes an Activity, so the scanner opens in the caller's task without a new-task
            // flag.
            activity.startActivity(Intent(activity, ScanActivity::class.java))
        }
    }
}
