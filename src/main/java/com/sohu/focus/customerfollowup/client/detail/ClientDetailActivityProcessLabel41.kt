/*
 * Updates an existing status label with a new process name, and drops its background when the name
 * is null or empty, so no bare tag shape shows.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class ClientDetailActivityProcessLabel41(
    private val processName: String?
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = processName
        if (processName.isNullOrEmpty()) {
            it.background = null
        } else {
            it.setBackgroundResource(R.drawable.bg_client_status_tag)
        }
    }
}
