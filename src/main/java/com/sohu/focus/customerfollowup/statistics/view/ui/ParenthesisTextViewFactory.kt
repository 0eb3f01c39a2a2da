/*
 * Creates the text view for the parenthesis at 14 sp, so it matches the count and plus views.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object ParenthesisTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 14f
        }
}
