/*
 * Content-type callback for the lazy list that returns null for every index, so all rows share one
 * type; the index must be within items.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

class SmallScreenContentTypeLambda(private val items: List<HSTableData>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // 列表项不区分内容类型
        items[index]
        return null
    }
}
