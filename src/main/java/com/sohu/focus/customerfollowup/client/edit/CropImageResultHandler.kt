package com.sohu.focus.customerfollowup.client.edit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.kernel.utils.StorageUtil

/**
 * Shows the cropped image and uploads a cached copy of it, with a progress dialog
 * until the upload finishes.
 */
class CropImageResultHandler(
    private val activity: FragmentActivity,
    private val croppedImage: MutableState<Uri>,
    private val vm: ClientInfoVM
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            // The dialog is shown before the copy so the user sees progress during the copy as
            // well as the upload.
            ProgressDialog.show(activity.supportFragmentManager)
            val previousImage = croppedImage.value
            croppedImage.value = uri
            // If the copy yields null, nothing is uploaded, so the progress dialog is
            // dismissed and the preview goes back to the previous image.
            val file = StorageUtil.copyToCache(uri)
            if (file != null) {
                vm.uploadImage(file) {
                    ProgressDialog.dismiss(activity.supportFragmentManager)
                }
            } else {
                croppedImage.value = previousImage
                ProgressDialog.dismiss(activity.supportFragmentManager)
            }
        }
    }
}
