/*
 * View update callback that writes the string it was built with into the given text view on every
 * call.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class StatusTextSetter(private val text: String): (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = text
    }
}
