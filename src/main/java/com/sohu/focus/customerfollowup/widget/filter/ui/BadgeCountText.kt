/*
 * Sets a badge view's text to a count, capped for display.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class BadgeCountText(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        // Example: 150 gives "99+"; 99 gives "99".
        view.text = if (count > 99) "99+" else "$count"
    }
}
