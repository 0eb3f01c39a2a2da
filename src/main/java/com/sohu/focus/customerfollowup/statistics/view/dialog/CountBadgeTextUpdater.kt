/*
 * Writes a count into a badge text view, capping what it shows at two digits.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CountBadgeTextUpdater(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        // For example, 150 shows as "99+", while 99 and 0 show as themselves.
        view.text = if (count > 99) "99+" else count.toString()
    }
}
