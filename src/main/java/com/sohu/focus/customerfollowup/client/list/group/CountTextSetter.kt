/*
 * Shows a count on a text view as its plain digits up to 99, and as 99+ above that; for example,
 * 150 shows as 99+.
 */
package com.sohu.focus.customerfollowup.client.list.group

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CountTextSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = if (count > 99) "99+" else count.toString()
    }
}
