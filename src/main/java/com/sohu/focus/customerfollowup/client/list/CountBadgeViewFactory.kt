/*
 * Builds the small white-text view used as a count badge for the given Context.
 */
package com.sohu.focus.customerfollowup.client.list

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object CountBadgeViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(ctx: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(ctx).apply {
            // The textSize setter interprets this value in scaled pixels.
            textSize = 8f
            // The Compose Color is converted to an ARGB int because the view API takes an int.
            setTextColor(Color.White.toArgb())
        }
}
