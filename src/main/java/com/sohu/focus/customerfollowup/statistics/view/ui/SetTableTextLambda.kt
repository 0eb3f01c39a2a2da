/*
 * Puts a fixed Chinese label literal into the given text view, replacing what it showed.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object SetTableTextLambda : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        textView.setText("表格")
    }

}
