/*
 * Creates a new ExcludeFontPaddingTextView for the given Context, preset to text size 8 and white
 * text; each call returns a fresh view, not a shared one.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private object ExcludeFontPaddingTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 8F
            // The Compose Color is converted to a packed ARGB int because the view's setter takes
            // an int color.
            setTextColor(Color.White.toArgb())
        }
    }

}
