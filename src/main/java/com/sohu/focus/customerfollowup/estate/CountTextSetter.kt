/*
 * Update callback that writes a capped count into the badge text view.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CountTextSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        // Counts above 99 collapse, e.g. 150 shows "99+" while 99 shows "99".
        textView.text = if (count > 99) "99+" else "$count"
    }
}
