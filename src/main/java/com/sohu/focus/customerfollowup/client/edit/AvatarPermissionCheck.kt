/*
 * Starts avatar selection behind an image-permission check: when invoked it passes PermissionUtil
 * the image permissions, an explanation interceptor, a gallery picker and a denial handler, all
 * built from the same activity, view model and preview state.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.kernel.utils.permission.PermissionUtil

/**
 * 客户信息添加/编辑
 * 权限检测
 */
class AvatarPermissionCheck(
    private val fragmentActivity: FragmentActivity,
    private val activity: FragmentActivity,
    private val vm: ClientInfoVM,
    private val croppedImage: MutableState<Uri?>
) : () -> Unit {

    override fun invoke() {
        // fragmentActivity hosts the permission request, and activity is handed on to the picker
        // and the denial dialog.
        PermissionUtil.checkOrRequest(
            fragmentActivity,
            PermissionUtil.IMAGE_PERMISSIONS,
            PermissionInterceptor("存储权限使用说明", "实现读取照片功能"),
            null,
            AvatarPickGallery(activity, vm, croppedImage),
            AvatarPermissionDenied(activity)
        )
    }
}
