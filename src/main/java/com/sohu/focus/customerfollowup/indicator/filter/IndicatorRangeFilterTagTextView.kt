/*
 * Builds the tag text view from a Context. It sets text size 13, color_666666 converted to an ARGB
 * int, and one line that ends in an ellipsis when the text is too long.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import android.content.Context
import android.text.TextUtils

import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlin.jvm.functions.Function1

internal object  IndicatorRangeFilterTagTextView : Function1<Context,ExcludeFontPaddingTextView>{
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).also { textView->
            textView.setTextSize(13f)
            textView.setTextColor(color_666666.toArgb())
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
