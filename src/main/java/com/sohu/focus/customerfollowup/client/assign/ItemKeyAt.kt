/*
 * Maps a list index to the key that the given function yields for the broker at that index.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class ItemKeyAt(
    private val key: (Broker) -> Any?,
    private val items: List<Broker>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
