/*
 * Badge binder that shows the count with a cap: 42 displays as "42", 99 as "99", and 100 or more
 * as "99+".
 */
package com.sohu.focus.customerfollowup.client.manager.group

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CountBadgeBinder(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = if (count > 99) "99+" else count.toString()
    }
}
