/*
 * Creates the text view for the plus sign at 14 sp, the same size the other factories use.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object PlusTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 14f
        }
}
