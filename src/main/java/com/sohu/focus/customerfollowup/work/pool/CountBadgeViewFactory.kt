/*
 * Builds the badge TextView as a single shared factory function, with small white text and no
 * content yet.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * 计数徽章视图工厂 —— 创建角标 View
 */
object CountBadgeViewFactory : (android.content.Context) -> ExcludeFontPaddingTextView {
    override fun invoke(ctx: android.content.Context): ExcludeFontPaddingTextView {
        val textView = ExcludeFontPaddingTextView(ctx)
        // TextView's textSize setter uses sp, so this is 8 sp; the text itself is filled in later
        // by BadgeCountSetter.
        textView.textSize = 8f
        textView.setTextColor(Color.White.toArgb())
        return textView
    }
}
