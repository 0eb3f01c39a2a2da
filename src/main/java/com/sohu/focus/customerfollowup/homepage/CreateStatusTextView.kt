/*
 * Builds a fresh ExcludeFontPaddingTextView for the given context with 9sp white text.
 */
package com.sohu.focus.customerfollowup.homepage

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object CreateStatusTextView : (Context) -> ExcludeFontPaddingTextView {
  override fun invoke(context: Context): ExcludeFontPaddingTextView {
    return ExcludeFontPaddingTextView(context).run {
      textSize = 9F
      // The Compose Color is turned into an ARGB int because the view's setTextColor takes an int.
      setTextColor(Color.White.toArgb())
      // run yields its last expression, so this returns the configured view itself.
      this
    }
  }

}
