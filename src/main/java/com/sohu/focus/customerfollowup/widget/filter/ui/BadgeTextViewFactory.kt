/*
 * Builds a fresh badge text view with small white text on each call.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object BadgeTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            // The Compose Color is converted to an ARGB int for the view API.
            setTextColor(Color.White.toArgb())
        }
    }
}
