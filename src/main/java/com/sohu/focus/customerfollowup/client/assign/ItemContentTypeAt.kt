/*
 * Turns a per-broker content-type function into an index lookup for lazy lists. An index past the
 * end of items throws.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class ItemContentTypeAt(
    private val contentType: (Broker) -> Any?,
    private val items: List<Broker>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
