/*
 * Turns a lazy-list index into an item key by applying key to the Trace at that index.
 */
package com.sohu.focus.customerfollowup.sandtable

import com.sohu.focus.customerfollowup.data.Trace

private class TraceContentKeyLambda(
    private val key: (Trace) -> Any,
    private val items: List<Trace>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
