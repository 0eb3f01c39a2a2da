/*
 * Update block that writes a count into a text view, capping what is displayed.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private class CountText(private val count: Int) :
    (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        // For example, 100 shows as "99+" and 99 shows as "99".
        view.text = if (count > 99) "99+" else count.toString()
    }

}
