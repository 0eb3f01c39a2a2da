/*
 * Turns an item-based key function into an index-based one via items[index].
 */
package com.sohu.focus.customerfollowup.client.manager.list

/**
 * 按下标取列表项并计算其 key。
 */
class ItemKeyAt(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
