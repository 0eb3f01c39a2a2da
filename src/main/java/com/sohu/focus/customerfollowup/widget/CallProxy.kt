/*
 * Places a phone call through the dialer after checking the CALL_PHONE permission with
 * PermissionUtil. If the permission is granted, the callback receives true and a dial intent for
 * the given number is started. If it is denied, the callback receives false and a confirm dialog
 * offers to open the app's system settings page, where the user can enable the permission.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.utils.permission.PermissionUtil

object CallProxy {

    /**
     * The callback reports the permission outcome and runs before the dialer or the dialog is
     * started. It defaults to a no-op, so callers can ignore it.
     */
    fun call(activity: FragmentActivity, telPhone: String, callback: (Boolean) -> Unit = {}) {
        PermissionUtil.checkOrRequest(
            activity,
            android.Manifest.permission.CALL_PHONE,
            PermissionInterceptor("拨打电话权限说明", "实现拨打电话功能"),
            denied = {
                callback.invoke(false)

                ConfirmDialog(activity.supportFragmentManager, false)
                    .size(270, 150)
                    .title(
                        text = "电话权限未开启",
                        color = activity.getColor(R.color.color_222222),
                        size = 16,
                        isBold = true
                    )
                    .content(
                        text = "请开启电话使用权限，允许博点智慧跟客拨打电话",
                        color = activity.getColor(R.color.color_666666),
                        size = 14
                    )
                    .leftButton(
                        "我知道了",
                        activity.getColor(R.color.color_999999),
                        16
                    )
                    .rightButton(
                        "前往设置",
                        activity.getColor(R.color.color_134AED),
                        16
                    ) {
                        // This opens the app's details page in system settings, which is
                        // identified by a package URI built from the activity's package name.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                    .onDismiss {

                    }
                    .show()
            },
            granted = {
                callback.invoke(true)

                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$telPhone")
                activity.startActivity(intent)
            }
        )
    }
}
