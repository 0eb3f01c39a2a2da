/*
 * Returns null for every index; an index outside the list throws.
 */
package com.sohu.focus.customerfollowup.work

class ItemsIndexedContentType(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
