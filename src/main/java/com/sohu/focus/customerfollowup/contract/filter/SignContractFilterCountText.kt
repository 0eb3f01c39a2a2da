/*
 * Shows a count on a text view, capped so any count above 99 reads "99+"; 99 shows "99", 100 shows
 * "99+".
 */
package com.sohu.focus.customerfollowup.contract.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class SignContractFilterCountText(
    private val count: Int
) : Function1<ExcludeFontPaddingTextView, Unit> {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = (if (count > 99) "99+" else count).toString()
    }
}
