/*
 * Creates a new badge text view for a given context, styled with small white text.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object BadgeViewFactory : Function1<Context, ExcludeFontPaddingTextView> {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            setTextSize(
                8f
            )
            // The Compose color is converted to an ARGB int because the view's setter takes an int
            // color.
            setTextColor(Color.White.toArgb())
        }
    }
}
