/*
 * Builds an ExcludeFontPaddingTextView for a given context with text size 8 and white text. The
 * white comes from the Compose Color.White constant, which is converted to an ARGB int for the
 * view.
 */
package com.sohu.focus.customerfollowup.client.list.group

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class WhiteSmallTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            setTextColor(Color.White.toArgb())
        }
    }
}
