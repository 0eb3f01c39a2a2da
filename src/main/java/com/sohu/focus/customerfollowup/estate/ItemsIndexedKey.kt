/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking up items[index].
 */
package com.sohu.focus.customerfollowup.estate

private class ItemsIndexedKey constructor(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
