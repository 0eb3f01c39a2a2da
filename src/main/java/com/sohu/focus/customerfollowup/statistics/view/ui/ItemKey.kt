/*
 * Looks up the item at index and returns key(index, item) as its key.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

class ItemKey(private val key: (Int, Any) -> Any, private val items: MutableList<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
