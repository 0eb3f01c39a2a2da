/*
 * Builds the text view that shows a trace's source name, with text size 11 and the color_134AED
 * theme colour; SourceNameBinder then sets its text.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

internal object ExcludeFontPaddingTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            setTextSize(11f)
            // toArgb turns the Compose Color into the packed Int that the View API expects.
            setTextColor(color_134AED.toArgb())
        }
    }
}
