/*
 * Styles an ExcludeFontPaddingTextView as a bold opening parenthesis in the color_134AED theme
 * color. The Compose color is converted to an ARGB int for the Android view.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

internal object FollowTitleOpenParenStyle : Function1<ExcludeFontPaddingTextView, Unit> {
    override fun invoke(
        view: ExcludeFontPaddingTextView,
    ) {
        view.setTextColor(color_134AED.toArgb())
        view.setFontWeight(FontWeight.Bold)
        view.setText("(")
    }
}
