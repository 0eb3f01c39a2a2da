/*
 * Writes a fixed Chinese label literal into the given text view, replacing its text.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object SetChartTextLambda : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        textView.setText("饼图")
    }

}
