/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking the item up in the list. An index outside the list throws.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.SubscriptionListData

class ItemKeyLambda(
    private val items: List<SubscriptionListData>,
    private val key: (Int, SubscriptionListData) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
