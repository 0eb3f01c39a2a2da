/*
 * Returns null for every in-range index of the item list, because the only branch is else; an
 * out-of-range index throws from the list lookup.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

internal class CommonTableContentType(
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return when (val item = items[index]) {
            else -> null
        }
    }

}
