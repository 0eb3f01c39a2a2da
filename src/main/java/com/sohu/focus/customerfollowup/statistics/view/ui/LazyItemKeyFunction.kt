/*
 * Adapts a two-argument key function to an index-only lookup over a fixed item list.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private class LazyItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
