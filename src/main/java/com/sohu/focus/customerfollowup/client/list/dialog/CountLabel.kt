/*
 * Writes a count into a badge text view and caps what it shows.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class CountLabel(private val count: Int) :
    (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        // 100 or more shows as "99+", while 99 shows as "99".
        it.text = if (count > 99) "99+" else count.toString()
    }
}
