/*
 * Builds the 11sp color_7788BB text view that shows a follow record's type name;
 * FollowNameTextSetter fills in the text, and only the size differs from ChatRecordTextFactory.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB

object FollowNameTextFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            textSize = 11F
            setTextColor(color_7788BB.toArgb())
        }
    }
}
