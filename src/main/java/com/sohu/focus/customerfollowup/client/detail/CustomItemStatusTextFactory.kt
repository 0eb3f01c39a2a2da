/*
 * Creates the status label view with an 11 sp text size.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object CustomItemStatusTextFactory: (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            // Colour and text are left unset here because the matching update step applies them
            // from the data.
            textSize = 11f
        }
    }
}
