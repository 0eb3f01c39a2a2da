/*
 * Logs a Compose size change at error level under tag TAG, with width, height and
 * ScreenUtil.getDpToPx(13) appended.
 */
package com.sohu.focus.customerfollowup.homepage

import android.util.Log

import androidx.compose.ui.unit.IntSize

import com.sohu.focus.kernel.utils.ScreenUtil

internal object LogSizeChanged : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    Log.e(
        "TAG",
        "onSizeChanged: " + size.width + " " + size.height + " " + ScreenUtil.getDpToPx(13)
    )
  }

}
