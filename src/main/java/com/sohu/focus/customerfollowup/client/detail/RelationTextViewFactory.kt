/*
 * Creates a new text view for relation labels on each call, with text size 12 and color_FFA433
 * converted to an ARGB int.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433

object RelationTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 12f
            setTextColor(color_FFA433.toArgb())
        }
    }
}
