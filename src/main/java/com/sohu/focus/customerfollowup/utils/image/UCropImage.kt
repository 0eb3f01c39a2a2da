/*
 * Launches a crop screen for an image and returns where the cropped copy is written. createIntent
 * chooses an output location, stores it in uriOutput, and builds the crop intent from the input's
 * uri and aspect ratio. parseResult later returns that same stored uri, so the same instance must
 * build the intent before it parses the result.
 */
package com.sohu.focus.customerfollowup.utils.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import com.sohu.focus.kernel.utils.image.CropImageConfig
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File

class UCropImage : ActivityResultContract<CropImageConfig, Uri?>() {

    /**
     * Set by createIntent and read by parseResult; null until an intent has been built.
     */
    private var uriOutput: Uri? = null

    override fun createIntent(context: Context, input: CropImageConfig): Intent {

        val mimeType = context.contentResolver.getType(input.uri)
        val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)

        val displayName = "${System.currentTimeMillis()}" + extension


        // On Q and later the output is a new MediaStore image row under DCIM; earlier versions use
        // a file in the app's external cache directory.
        uriOutput = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            Uri.fromFile(File(context.externalCacheDir?.absolutePath!!,
                    displayName));
        }
        context.grantUriPermission(context.packageName,uriOutput,Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val uCrop = UCrop.of(input.uri,uriOutput!!)

        val options = UCrop.Options().apply {
            setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(true)
        }
        uCrop.withOptions(options)
        uCrop.withAspectRatio(input.aspectX.toFloat(),input.aspectY.toFloat())
        return uCrop.getIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // resultCode is not checked: any returned intent yields the stored output uri, and no
        // intent yields null.
        return if(intent==null) null else uriOutput
    }
}
