package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * Sets a fixed label on the given text view; every call overwrites any earlier text.
 */
internal object TableTextSetter : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = "表格"
    }
}
