/*
 * Single factory that builds an ExcludeFontPaddingTextView for a context, with text size 8 and
 * white text.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object ExcludeFontPaddingTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context) = ExcludeFontPaddingTextView(context).apply {
        textSize = 8f
        // Compose's Color.White is turned into an ARGB int here because setTextColor takes an int
        // color.
        setTextColor(Color.White.toArgb())
    }
}
