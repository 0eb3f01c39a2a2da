/*
 * Handles the cropper's output. A null URI is ignored. Otherwise it shows progress, previews the
 * crop, copies it into cache storage and uploads that copy, with CropImageDismiss hiding the
 * dialog afterwards.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.kernel.utils.StorageUtil

/**
 * 客户信息添加/编辑
 * 剪裁结果处理
 */
class CropImageResult(
    private val activity: FragmentActivity,
    private val croppedImage: MutableState<Uri?>,
    private val vm: ClientInfoVM
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        if (uri != null) {
            ProgressDialog.show(activity.supportFragmentManager)
            // The old preview is kept so it can be restored if copying fails.
            val previousImage = croppedImage.value
            croppedImage.value = uri
            // The view model uploads a file, not a URI; a null return means no copy exists to
            // send.
            val file = StorageUtil.copyToCache(uri)
            // 剪裁结束
            if (file != null) {
                vm.uploadImage(file, CropImageDismiss(activity))
            } else {
                // Nothing is uploaded, so the dialog is dismissed and the preview goes back.
                croppedImage.value = previousImage
                ProgressDialog.dismiss(activity.supportFragmentManager)
            }
        }
    }
}
