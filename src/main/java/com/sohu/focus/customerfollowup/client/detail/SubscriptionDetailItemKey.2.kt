package com.sohu.focus.customerfollowup.client.detail

class SubscriptionDetailItemKey(private val items: List<Any?>) : (Int) -> Any? {
    // The content type is always null; the item is still looked up by index.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items.get(index)
        return null
    }
}
