/*
 * Supplies a factory that makes a new ExcludeFontPaddingTextView on each call, with 12sp bold
 * white text.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object CreateChartTextViewLambda : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        val textView = ExcludeFontPaddingTextView(context)
        textView.textSize = 12f
        // The Compose Color is turned into a packed ARGB int because the view API takes an int
        // color.
        textView.setTextColor(Color.White.toArgb())
        textView.typeface = Typeface.DEFAULT_BOLD
        return textView
    }

}
