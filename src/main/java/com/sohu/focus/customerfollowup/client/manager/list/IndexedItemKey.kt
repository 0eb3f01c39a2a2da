/*
 * Turns a per-broker key function into an index-based one by looking the broker up in items.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class IndexedItemKey(
    private val key: (item: Broker) -> Any,
    private val items: List<Broker>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
