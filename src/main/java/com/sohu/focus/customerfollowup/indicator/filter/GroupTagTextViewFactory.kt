/*
 * Builds the group-name text view: 13 sp grey text on one line, cut with a trailing ellipsis. The
 * text itself is set later by the update callback.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import android.content.Context
import android.text.TextUtils
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666

internal object GroupTagTextViewFactory: (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 13f
            setTextColor(color_666666.toArgb())
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
