/*
 * Builds a new ExcludeFontPaddingTextView for the given context on each call, styled with text
 * size 13 and Color_666666 as its text color.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import android.content.Context

import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.Color_666666

private object GroupTagTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 13f
            // toArgb turns the Compose color into the int that the view's color setter takes.
            setTextColor(Color_666666.toArgb())
        }
    }
}
