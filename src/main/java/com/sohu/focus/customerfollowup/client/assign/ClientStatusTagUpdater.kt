/*
 * Writes the client's current process name into an existing tag view, matching the text that
 * ClientStatusTagFactory sets when it creates the view.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class ClientStatusTagUpdater(
    private val clientDetail: ClientDetail
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = clientDetail.processName
    }

}
