/*
 * Sets a badge text view's text from a fixed count, capped for display.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class BadgeTextUpdater(private val count: Int) : Function1<ExcludeFontPaddingTextView, Unit> {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        // For example, 150 shows as "99+" while 99 shows as "99".
        textView.text = if (count > 99) "99+" else "$count"
    }
}
