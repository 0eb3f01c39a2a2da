/*
 * Tells whether the code runs in the app's main process by comparing the package name with this
 * process's name.
 */
package com.sohu.focus.customerfollowup.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    /** The app's main process is the one named after its package. */
    fun isMainProcess(context: Context): Boolean = context.packageName == getProcessName(context)

    private fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Before API 28 the entry with this pid names the process; none gives null, so
        // isMainProcess returns false.
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
