/*
 * Crop settings for an image URI, defaulting to a 1:1 aspect and 512x512 output.
 */
package com.sohu.focus.kernel.utils.image

import android.net.Uri

data class CropImageConfig(
    val uri: Uri,
    val aspectX: Int = 1,
    val aspectY: Int = 1,
    val outputX: Int = 512,
    val outputY: Int = 512
)
