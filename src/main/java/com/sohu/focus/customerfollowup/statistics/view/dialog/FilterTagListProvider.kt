/*
 * Exposes the second element of a filter item as a list of filter tags.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterTagListProvider(
    private val item: Quadruple<String, List<Any>, StateObject, Type>
) : () -> List<FilterTag> {
    /**
     * The item's second element must hold FilterTag values; because of erasure, a mismatch fails
     * only when an element is read.
     */
    override fun invoke(): List<FilterTag> = item.second as List<FilterTag>
}
