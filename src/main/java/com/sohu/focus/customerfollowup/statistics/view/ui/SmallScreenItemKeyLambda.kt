/*
 * Key callback for a lazy list: it fetches the item at the index and passes both the index and the
 * item to the supplied key function.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

class SmallScreenItemKeyLambda(private val key: (Int, HSTableData) -> Any, private val items: List<HSTableData>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
