/*
 * Builds the text view used for number badges: each call creates a new ExcludeFontPaddingTextView
 * with 8sp text and white text color, converted from Compose's Color to an Android ARGB int.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

//数字样式
private object SmallWhiteTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            setTextColor(Color.White.toArgb())
        }
    }
}
