/*
 * Compresses a bitmap in memory into JPEG bytes at a fixed quality.
 */
package com.sohu.focus.customerfollowup.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object FileUtils {

    /**
     * 质量压缩
     */
    fun qualityCompress(bmp: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // Quality 30 on the 0–100 scale favours small size over detail, and JPEG drops any alpha
        // channel.
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val bs = baos.toByteArray()
        return bs
    }


    private val DEFAULT_IMAGE_DIR = "Pictures/followUp"
}
