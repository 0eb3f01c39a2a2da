/*
 * Creates the view that shows a joint client's relation, with 11sp text in the color_FFA433 theme
 * colour.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433

// 构建联名客户信息里面关系tv
private class RelationTextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 11F
            // The view API needs an ARGB int, not a Compose Color.
            setTextColor(color_FFA433.toArgb())
        }
    }
}
