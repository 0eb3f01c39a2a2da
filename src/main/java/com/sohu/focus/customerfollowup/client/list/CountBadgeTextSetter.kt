/*
 * Writes a count into a badge text view and caps the shown value.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class CountBadgeTextSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        // For example, 150 shows "99+", while 99 and below, including zero or negatives, print as
        // they are.
        textView.text = if (count > 99) "99+" else count.toString()
    }
}
