package com.sohu.focus.customerfollowup.workcard.remainact

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.workcard.WorkCardManager
import com.sohu.focus.kernel.KernelApp

/**
 * Keeps the work card connected, recording and uploading while the app is in the background: a
 * foreground service whose ongoing notification shows the card's state. Starting it starts
 * WorkCardManager (the card user, then the card's handler and its Bluetooth link); upload progress
 * has a notification of its own.
 */
class ForegroundCoreService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so setNotification can update the ongoing notification from
        // now on.
        instance = this
        // The channel must exist before startForeground. On Android 8+ a foreground notification
        // on a missing channel makes startForeground fail.
        createChannel(this)
        // Uses the stored title and content, so a state set while the service was stopped shows at
        // once.
        startForeground(NOTIFICATION_ID, build(this, title, content, true))
        WorkCardManager.init(this)
    }

    /**
     * The system recreates the service after killing it, with a null intent, which is harmless
     * because the intent is never read.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Cleared, so later setNotification calls only store the text instead of posting through a
        // dead service.
        instance = null
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "work_card"
        private const val NOTIFICATION_ID = 1001
        private const val UPLOAD_NOTIFICATION_ID = 1002

        @SuppressLint("StaticFieldLeak")
        private var instance: ForegroundCoreService? = null
        private var title = "智能工牌提示"
        private var content = "等待设备连接中"

        /**
         * The card's state in the ongoing notification; kept for the next start while the service
         * is not running.
         */
        fun setNotification(title: String, content: String) {
            this.title = title
            this.content = content
            // While the service is not running, the text is only kept for the next start.
            val service = instance ?: return
            manager(service).notify(NOTIFICATION_ID, build(service, title, content, true))
        }

        fun setUploadNotification(title: String, content: String) {
            val context = KernelApp.context
            // Creates the channel here too, since an upload notice may be posted before the
            // service has ever started. Creating an existing channel again changes nothing.
            createChannel(context)
            manager(context).notify(UPLOAD_NOTIFICATION_ID, build(context, title, content, false))
        }

        private fun manager(context: Context) =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        private fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager(context).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "智能工牌", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }

        /**
         * Ongoing notices cannot be swiped away. Upload notices are dismissable and auto-cancel
         * when tapped.
         */
        private fun build(context: Context, title: String, content: String, ongoing: Boolean): Notification =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build()
    }
}

/**
 * Whether the system already lets the app run in the background without battery restrictions.
 */
fun isIgnoringBatteryOptimizations(activity: Activity): Boolean {
    val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(activity.packageName)
}

/**
 * Asks the user to exempt the app from battery optimisation, so the card's service keeps running.
 */
@SuppressLint("BatteryLife")
fun requestIgnoreBatteryOptimizations(activity: Activity) {
    // The settings screen may not exist on some devices. The failure is only printed, and the user
    // is not asked.
    try {
        activity.startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:${activity.packageName}"))
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
