package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * Reports no content type for any row.
 */
class ItemContentType(private val items: MutableList<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws here.
        items[index]
        // Rows carry no content type
        return null
    }
}
