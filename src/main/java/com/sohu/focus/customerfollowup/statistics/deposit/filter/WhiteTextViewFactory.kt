/*
 * A singleton factory that builds a new ExcludeFontPaddingTextView on each call, with small white
 * text for count badges.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object WhiteTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView = ExcludeFontPaddingTextView(context).apply {
        textSize = 8f
        // Compose's Color.White has to be converted to an ARGB Int before the view's setTextColor
        // can take it.
        setTextColor(Color.White.toArgb())
    }
}
