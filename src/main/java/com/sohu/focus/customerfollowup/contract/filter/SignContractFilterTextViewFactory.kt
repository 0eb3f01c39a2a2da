/*
 * Builds an ExcludeFontPaddingTextView with small white text, converting the Compose white color
 * to an Android ARGB int for setTextColor.
 */
package com.sohu.focus.customerfollowup.contract.filter

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object SignContractFilterTextViewFactory : Function1<Context, ExcludeFontPaddingTextView> {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            // TextView's textSize setter takes scaled pixels, so this is 8 sp.
            textSize = 8F
            setTextColor(Color.White.toArgb())
        }
    }
}
