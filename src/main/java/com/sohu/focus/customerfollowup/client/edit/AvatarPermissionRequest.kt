/*
 * Gates avatar picking behind the image permissions: on invoke it asks PermissionUtil to check or
 * request them for activity. A grant goes to AvatarPermissionGranted. A denial shows a
 * ConfirmDialog on clientActivity whose left button has an empty handler and whose right button
 * opens this app's system settings page and then finishes clientActivity.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.utils.permission.PermissionUtil

/**
 * Requests the image permissions before picking an avatar; if they are denied,
 * offers to open the app's system settings page.
 */
class AvatarPermissionRequest(
    private val activity: FragmentActivity,
    private val clientActivity: EditClientInfoActivity,
    private val vm: ClientInfoVM,
    private val croppedImage: MutableState<Uri>
) : () -> Unit {
    /**
     * Each call builds fresh callbacks, but they hold only the constructor's references, so
     * repeated calls act on the same vm and croppedImage.
     */
    override fun invoke() {
        // Runs only when the permissions are granted, carrying the view model and preview state on
        // to the next step.
        val permissionRequestCallback =
            AvatarPermissionGranted(clientActivity, vm, croppedImage)
        // The title and description strings reach PermissionUtil only through this interceptor
        // argument.
        val interceptCallback = PermissionInterceptor(
            "存储权限使用说明", "实现读取照片功能"
        )
        // On denial, the settings intent targets this app through a package URI built from
        // clientActivity's package name, and clientActivity is finished right after that intent is
        // started.
        PermissionUtil.checkOrRequest(
            activity,
            PermissionUtil.IMAGE_PERMISSIONS,
            interceptCallback,
            onGranted = permissionRequestCallback,
            onDenied = {
                ConfirmDialog(clientActivity.supportFragmentManager, false)
                    .size(270, 150)
                    .title("存储卡权限未开启", clientActivity.getColor(R.color.color_222222), 16, bold = true)
                    .content(
                        "请开启存储卡权限，允许博点智慧跟客访问您的相册",
                        clientActivity.getColor(R.color.color_666666),
                        14
                    )
                    .leftButton("我知道了", clientActivity.getColor(R.color.color_999999), 16) {
                    }
                    .rightButton(
                        "前往设置",
                        clientActivity.getColor(R.color.color_134AED),
                        16,
                        onClick = {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", clientActivity.packageName, null)
                            intent.data = uri
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            clientActivity.startActivity(intent)
                            clientActivity.finish()
                        })
                    .show()
            }
        )
    }
}
