/*
 * Takes the picker's result, shows a progress dialog, previews the chosen file locally and starts
 * the upload. AvatarResultDismiss is the callback that hides the dialog afterwards.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.fragment.app.FragmentActivity
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import java.io.File

/**
 * 客户信息添加/编辑
 * 头像选择结果回调
 */
class AvatarResultCallback(
    private val activity: FragmentActivity,
    private val vm: ClientInfoVM,
    private val croppedImage: MutableState<Uri?>
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result shows no dialog and changes nothing.
        if (result.isNotEmpty()) {
            ProgressDialog.show(activity.supportFragmentManager)
            // 结果回调
            val media: LocalMedia = result[0]
            // 是否裁剪后的图片
            val path: String = if (media.isCut) media.cutPath else media.realPath
            val fileName: String = media.fileName
            croppedImage.value = Uri.fromFile(File(path))
            vm.uploadImages(path, fileName, AvatarResultDismiss(activity))
        }
    }

    /**
     * Cancelling leaves the preview and the view model unchanged.
     */
    override fun onCancel() {
    }
}
