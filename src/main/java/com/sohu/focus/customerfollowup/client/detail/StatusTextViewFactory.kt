/*
 * Builds the status text view for one subscription entry with text size 11. Its color is
 * Color_44CCAA when status is exactly 1 and Color_999999 for any other value. The text itself is
 * not set here.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.Color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.Color_999999

class StatusTextViewFactory(private val data: SubscriptionListData) : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            setTextSize(11.toFloat())
            // status为1时显示绿色
            setTextColor(
                if (data.status == 1) {
                    Color_44CCAA
                } else {
                    // toArgb turns the Compose color into the packed int that setTextColor takes.
                    Color_999999
                }.toArgb()
            )
        }
    }
}
