/*
 * Index-to-type lookup that returns null for every in-range index; out-of-range indexes throw.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.Pie

class PieChartItemType(private val items: List<Pie>) : (index: Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return items[index].let {
            null
        }
    }
}
