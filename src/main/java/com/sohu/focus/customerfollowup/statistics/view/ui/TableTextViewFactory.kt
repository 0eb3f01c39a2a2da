package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * Creates a new ExcludeFontPaddingTextView with bold white text and no text set, configured the
 * same way as SecondTableTextViewFactory.
 */
internal object TableTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            // The float setter takes its value in sp, so the size scales with the user's font
            // setting.
            textSize = 12f
            setTextColor(Color.White.toArgb())
            typeface = Typeface.DEFAULT_BOLD
        }
    }
}
