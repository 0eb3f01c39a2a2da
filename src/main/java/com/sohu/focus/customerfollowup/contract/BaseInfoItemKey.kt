/*
 * Turns an (index, item) key function into one that takes only the index.
 */
package com.sohu.focus.customerfollowup.contract

class BaseInfoItemKey(private val key: (index: Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
