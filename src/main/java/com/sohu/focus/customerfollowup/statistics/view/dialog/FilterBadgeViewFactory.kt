/*
 * A single shared factory that builds a small badge text view for a given context, with 8-size
 * text drawn in white.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object FilterBadgeViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            // The Compose Color is packed into an ARGB int because the view's setTextColor takes
            // an int.
            setTextColor(Color.White.toArgb())
        }
}
