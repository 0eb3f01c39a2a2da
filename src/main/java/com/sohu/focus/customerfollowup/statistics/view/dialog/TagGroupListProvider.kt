/*
 * Exposes the second element of a filter item as a list of filter tag groups.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class TagGroupListProvider(
    private val item: Quadruple<String, List<Any>, StateObject, Type>
) : () -> List<FilterTagGroup> {
    /**
     * The item's second element must hold FilterTagGroup values; because of erasure, a mismatch
     * fails only when an element is read.
     */
    override fun invoke(): List<FilterTagGroup> = item.second as List<FilterTagGroup>
}
