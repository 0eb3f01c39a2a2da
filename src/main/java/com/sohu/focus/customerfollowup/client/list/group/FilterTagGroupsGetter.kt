/*
 * Returns the quadruple's second element as a list of FilterTagGroup. The cast is unchecked
 * because of erasure, so wrong element types surface only when an item is used.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.StateObject

import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterTagGroupsGetter(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        return  quadruple.second as List<FilterTagGroup>
    }
}
