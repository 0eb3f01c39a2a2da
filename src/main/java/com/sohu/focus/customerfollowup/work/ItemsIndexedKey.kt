/*
 * Passes an index and the list item at that index to key, and returns its result.
 */
package com.sohu.focus.customerfollowup.work

class ItemsIndexedKey constructor(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }

}
