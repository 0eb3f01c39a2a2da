package com.sohu.focus.customerfollowup.statistics.view.ui

private class LazyItemTypeFunction(private val items: List<Any?>) : (Int) -> Any? {
    // No content type is given; the item is only looked up.
    override fun invoke(index: Int): Any? {
        // Read throws if index is out of range; otherwise null is returned.
        items[index]
        return null
    }
}
