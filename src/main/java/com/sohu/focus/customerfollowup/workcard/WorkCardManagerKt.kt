/*
 * Checks the runtime permissions needed for the work card: storage, location and Bluetooth admin,
 * plus Bluetooth scan and connect on Android 12 (S) and later. verifyPermissions calls its
 * callback at once when all of them are granted. Otherwise it requests the whole set through
 * PermissionUtil, and on denial shows a dialog that can open this app's system settings page.
 */
package com.sohu.focus.customerfollowup.workcard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.utils.permission.PermissionUtil

/**
 * Built once when the file is loaded. The SDK check uses the device the app runs on.
 */
private val PERMISSIONS = mutableListOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
    Manifest.permission.BLUETOOTH_ADMIN
).apply {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        add(Manifest.permission.BLUETOOTH_SCAN)
        add(Manifest.permission.BLUETOOTH_CONNECT)
    }
}.toTypedArray()

internal fun verifyPermissions(activity: FragmentActivity, onGranted: () -> Unit) {
    // One missing permission is enough to request the full array again.
    if (lacksPermission(activity, PERMISSIONS)) {
        PermissionUtil.checkOrRequest(activity, PERMISSIONS, null, granted = { onGranted() }, denied = {
            ConfirmDialog(activity.supportFragmentManager, false)
                .size(270, 150)
                .title("有权限未开启", activity.getColor(R.color.color_222222), 16, 0, true)
                .content("请开启对应权限", activity.getColor(R.color.color_666666), 14)
                .leftButton("我知道了", activity.getColor(R.color.color_999999), 16) {}
                .rightButton("前往设置", activity.getColor(R.color.color_134AED), 16) {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The application details settings action. The package URI picks this app's
                    // page, and FLAG_ACTIVITY_NEW_TASK opens it as a new task.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }.show()
        })
    } else {
        onGranted()
    }
}

/**
 * Returns true at the first permission not granted. An empty array returns false.
 */
private fun lacksPermission(activity: Activity, permissions: Array<String>): Boolean {
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
            return true
        }
    }
    return false
}
