/*
 * Writes a count into a badge text view, capping what is shown at "99+".
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class CountTextSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        // Anything above 99 becomes "99+": 100 shows "99+", 99 shows "99", and 0 or negative
        // values print as they are.
        view.text = if (count > 99) "99+" else "$count"
    }
}
