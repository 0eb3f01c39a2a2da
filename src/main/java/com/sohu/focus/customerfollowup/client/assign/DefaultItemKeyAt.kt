/*
 * Adapts a per-broker key function to the index-based form that lazy lists take, by looking up
 * items[index].
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class DefaultItemKeyAt(private val key: (Broker) -> Any?, private val items: List<Broker>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
