/*
 * Factory lambda that builds the text view used for a count badge, with small white text at size
 * 8.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CountBadgeViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            // The Compose Color is converted to a packed ARGB int because the Android view API
            // takes ints.
            setTextColor(Color.White.toArgb())
        }
    }
}
