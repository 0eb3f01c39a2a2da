/*
 * Opens the PictureSelector gallery for one still image, with Glide loading images and
 * ImageCropEngine supplying the crop step. The selection goes to AvatarResultCallback, which
 * shares this object's activity, view model and preview state.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.fragment.app.FragmentActivity
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.ImageCropEngine

/**
 * 客户信息添加/编辑
 * 选择头像
 */
class AvatarPickGallery(
    private val activity: FragmentActivity,
    private val vm: ClientInfoVM,
    private val croppedImage: MutableState<Uri?>
) : () -> Unit {

    /**
     * The camera entry and GIFs are hidden, so only existing still images can be picked.
     */
    override fun invoke() {
        // 调用裁剪框架
        // 进入相册
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageCropEngine())
            .setSelectionMode(1) // 单选
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
            .isDisplayCamera(false) // 是否显示拍照按钮 ture or false
            .isGif(false)// 是否显示gif图片 true or false
            .forResult(AvatarResultCallback(activity, vm, croppedImage))
    }
}
