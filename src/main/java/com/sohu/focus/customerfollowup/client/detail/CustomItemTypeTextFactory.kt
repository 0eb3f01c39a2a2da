/*
 * Creates the type label view with 13 sp white text. The text itself is filled in later by the
 * type update step.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object CustomItemTypeTextFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 13f
            // The colour is fixed here once, because the type update step only sets the text.
            setTextColor(Color.White.toArgb())
        }
    }
}
