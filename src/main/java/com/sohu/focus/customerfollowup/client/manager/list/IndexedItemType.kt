/*
 * Turns a per-broker content-type function into an index-based one; the index must lie within
 * items.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class IndexedItemType(
    private val contentType: (item: Broker) -> Any?,
    private val items: List<Broker>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
