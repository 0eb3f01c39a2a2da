/*
 * Turns a lazy-list index into a content type by passing the Trace at that index to contentType.
 */
package com.sohu.focus.customerfollowup.sandtable

import com.sohu.focus.customerfollowup.data.Trace

private class TraceContentTypeLambda(
    private val contentType: (Trace) -> Any?,
    private val items: List<Trace>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
