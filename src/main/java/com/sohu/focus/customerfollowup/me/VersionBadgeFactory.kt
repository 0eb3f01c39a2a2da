/*
 * Builds the small badge view with 9-size white text. Its signature fits an AndroidView factory,
 * and VersionBadgeText fills in the text separately.
 */
package com.sohu.focus.customerfollowup.me

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object VersionBadgeFactory : (Context) -> ExcludeFontPaddingTextView {

    override fun invoke(ctx: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(ctx).apply {
            textSize = 9f
            // The Compose Color is converted to an ARGB int because this View setter takes int
            // colors.
            setTextColor(Color.White.toArgb())
        }
    }
}
