/*
 * Builds the text view for the chat record caption, at 14sp in color_7788BB, and
 * ChatRecordTextSetter then supplies its text, so styling and content stay separate.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB

object ChatRecordTextFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 14F
            setTextColor(color_7788BB.toArgb())
        }
    }
}
