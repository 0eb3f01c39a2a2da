/*
 * Factory function object that builds a new ExcludeFontPaddingTextView for a given Context, styled
 * as a small white count label.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/** 创建并初始化计数 View（字号、颜色）。 */
internal class EstateBuildingFilterCountView : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView =
        ExcludeFontPaddingTextView(context).apply {
            textSize = 8f
            // Compose Color.White is turned into an ARGB Int, the form this setter takes.
            setTextColor(Color.White.toArgb())
        }
}
