/*
 * Turns an item-based contentType function into an index-based one by looking up items[index].
 */
package com.sohu.focus.customerfollowup.client.manager.list

/**
 * 按下标取列表项并计算其 contentType。
 */
class ItemContentTypeAt(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
