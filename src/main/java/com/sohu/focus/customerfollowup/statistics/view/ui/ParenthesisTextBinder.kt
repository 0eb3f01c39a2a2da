/*
 * Turns a view into a bold blue opening parenthesis, using the same color and weight as the count
 * binder so the pieces read as one highlighted run.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

internal object ParenthesisTextBinder : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.setTextColor(color_134AED.toArgb())
        view.setFontWeight(FontWeight.Bold)
        view.text = "("
    }
}
