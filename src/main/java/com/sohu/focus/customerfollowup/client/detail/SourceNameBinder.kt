/*
 * Fills a source-name text view with the trace's sourceName; holding the trace lets one instance
 * serve as the view's update callback.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class SourceNameBinder(
    private val data: TraceListData
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.apply {
            text = data.sourceName
        }
    }
}
