/*
 * Adapts a two-argument key function to an index-only function by first fetching the item at that
 * index.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

internal class CommonTableItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
