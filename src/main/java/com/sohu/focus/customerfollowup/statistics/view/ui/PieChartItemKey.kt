/*
 * Adapts a key function that takes an index and its Pie into an index-only key lookup.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.Pie

class PieChartItemKey(private val key: (index: Int, Pie) -> Any, private val items: List<Pie>) : (index: Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
