/*
 * Provides one shared function object that builds a styled text view, so code expecting a
 * (Context) -> view factory can take this singleton in place of a lambda.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.content.Context
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 创建 12sp、颜色为 color_666666 的 ExcludeFontPaddingTextView
 */
object ExcludeFontPaddingTextViewFactory : (Context) -> ExcludeFontPaddingTextView {

    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 12f
            setTextColor(color_666666.toArgb())
        }
    }
}
