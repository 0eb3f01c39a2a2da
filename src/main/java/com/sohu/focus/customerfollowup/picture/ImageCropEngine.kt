package com.sohu.focus.customerfollowup.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import kotlin.math.min

/**
 * PictureSelector's crop step for avatars: the picked image is cut to its centred square and
 * written to the destination PictureSelector gives, which then reports it as the cropped file.
 * There is no crop screen; a failed read or write reports the crop as failed.
 */
class ImageCropEngine : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        // A missing stream or undecodable image leaves source null, which reports the crop as
        // failed.
        val source = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        val written = source?.let { bitmap ->
            val side = min(bitmap.width, bitmap.height)
            // The longer side is trimmed equally from both ends: 1080x1920 gives a 1080 square
            // starting 420px down.
            val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            // A null output stream gives null, and compress returns false on failure; either way
            // written ends false.
            resolver.openOutputStream(destinationUri)?.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } ?: false
        // On failure the reported width and height are 0.
        val result = Intent()
            .putExtra("output", destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, source?.let { min(it.width, it.height) } ?: 0)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, source?.let { min(it.width, it.height) } ?: 0)
        // No crop screen is launched, so the result goes straight to the fragment's
        // onActivityResult.
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, if (written) Activity.RESULT_OK else Crop.RESULT_CROP_ERROR, result)
    }
}
