package com.sohu.focus.customerfollowup.client.detail

/**
 * Maps a list index to the key computed from that index and the item at it.
 */
class SubscriptionDetailItemKey<T>(private val key: (index: Int, item: T) -> Any,
                                   private val items: List<T>) : (Int) -> Any {
    /**
     * The index must be inside items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }

}
