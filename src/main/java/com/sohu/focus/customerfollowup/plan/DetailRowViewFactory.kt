/*
 * Creates a CustomTextView for a detail row from a Context, styled with the theme grey, text size
 * 14 and a line height taken from ScreenUtil.getDpToPx(19).
 */
package com.sohu.focus.customerfollowup.plan

import android.content.Context

import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.widget.CustomTextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.jvm.functions.Function1

internal object DetailRowViewFactory : Function1<Context, CustomTextView> {
    override fun invoke(it: Context): CustomTextView {
        val view = CustomTextView(it)
        // toArgb turns the Compose Color into the packed ARGB int that the Android view API
        // expects.
        view.setTextColor(color_666666.toArgb())
        view.setTextSize(14.0f)
        view.lineHeight = ScreenUtil.getDpToPx(19)
        return view
    }
}
