/*
 * Creates an ExcludeFontPaddingTextView for the given Context with text size 12 and color_666666,
 * converting the Compose Color with toArgb because the view's setTextColor takes an ARGB int.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Context

import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666

internal object BrokerTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 12f
            setTextColor(color_666666.toArgb())
        }
    }

}
