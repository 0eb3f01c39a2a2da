/*
 * Responds to refused image permissions with a two-button confirm dialog. The left button runs no
 * action of its own. The right one opens this app's system settings page and then finishes the
 * current activity.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog

/**
 * 客户信息添加/编辑
 * 权限拒绝回调
 */
class AvatarPermissionDenied(private val activity: FragmentActivity) :
    (List<String>) -> Unit {

    /**
     * The list of refused permissions is ignored, so the same text is shown whatever was denied.
     */
    override fun invoke(it: List<String>) {
        ConfirmDialog(activity.supportFragmentManager, false)
            .size(270, 150)
            .title(
                "存储卡权限未开启",
                activity.getColor(R.color.color_222222),
                textSize = 16,
                isBold = true
            )
            .content(
                "请开启存储卡权限，允许博点智慧跟客访问您的相册",
                activity.getColor(R.color.color_666666),
                textSize = 14
            )
            .leftButton(
                "我知道了",
                activity.getColor(R.color.color_999999),
                textSize = 16
            ) {}
            .rightButton(
                "前往设置",
                activity.getColor(R.color.color_134AED),
                textSize = 16
            ) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme with this app's package name makes settings open on this
                // app's own details page.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                // Finishing removes this screen, so the user does not come back to it from
                // settings.
                activity.finish()
            }
            .show()
    }
}
