/*
 * Writes a count into a text view, showing "99+" for any count above 99; 99 itself shows as "99".
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private class CountTextSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = if (count > 99) "99+" else "$count"
    }
}
