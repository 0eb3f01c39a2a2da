package com.sohu.focus.customerfollowup.contract

/**
 * Content type lookup for list items: touches the item at the index and always yields null.
 */
class ContractDetailSubscriptionKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws here, even though the result is discarded.
        items[index]
        return null
    }
}
