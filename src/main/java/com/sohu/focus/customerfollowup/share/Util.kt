package com.sohu.focus.customerfollowup.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Bitmap helpers for sharing to WeChat.
 */
object Util {

    /** The bitmap as PNG bytes (a message's thumbnail); recycles it afterwards when asked. */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect on the bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling comes after compress, which still needs the pixels; bmp can't be drawn
        // afterwards.
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
