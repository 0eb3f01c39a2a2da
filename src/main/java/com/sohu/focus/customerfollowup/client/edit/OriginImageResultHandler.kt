/*
 * Forwards a successful pick result to the crop step by wrapping the returned data URI in a
 * CropImageConfig and launching it.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.sohu.focus.kernel.utils.image.CropImageConfig

/**
 * Passes the picked image on to the crop launcher.
 */
class OriginImageResultHandler(private val cropImageLauncher: ManagedActivityResultLauncher<CropImageConfig, Uri?>) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // A result that is not RESULT_OK, or whose intent or data URI is null, launches nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                cropImageLauncher.launch(CropImageConfig(uri))
            }
        }
    }
}
