/*
 * Supplies a lambda that creates, for any Context, an ExcludeFontPaddingTextView with small white
 * text.
 */
package com.sohu.focus.customerfollowup.contract.filter

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * 不包含字体上下间距的 [TextView]
 * 约束：
 * 1. 字体大小：8sp
 * 2. 字体颜色：白色
 **/
@Suppress("LocalVariableName")
private val ExcludeFontPaddingTextViewFactory: (Context) -> ExcludeFontPaddingTextView = { context ->
    ExcludeFontPaddingTextView(context).apply {
        // TextView's float setter reads this as 8sp, scaled by the user's font size.
        this.textSize = 8f
        this.setTextColor(Color.White.toArgb())
    }
}
