/*
 * Creates the text view that holds the channel count, with text size 14 sp set before any binder
 * runs.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object CountTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 14f
        }
}
