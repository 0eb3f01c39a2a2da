/*
 * View factory for a mark label: it builds a text view in the given context with 12 sp text in the
 * given color.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private class CommonMarkLabelFactory(private val textColor: Color) :
        (Context) -> ExcludeFontPaddingTextView by {
            ExcludeFontPaddingTextView(it).apply {
                textSize = 12f
                // The Compose color is turned into an ARGB int because the view API takes an int
                // color.
                setTextColor(textColor.toArgb())
            }
        }
