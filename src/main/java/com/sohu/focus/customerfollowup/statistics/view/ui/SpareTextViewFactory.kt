/*
 * Creates another 14 sp text view, sized the same as the count, plus and parenthesis views.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object SpareTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 14f
        }
}
