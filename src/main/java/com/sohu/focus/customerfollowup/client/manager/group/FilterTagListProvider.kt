/*
 * Returns the Quadruple's second element cast to a list of FilterTag. The unchecked cast lets
 * wrong element types through until an element is read.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterTagListProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterTag> {
    override fun invoke() = quadruple.second as List<FilterTag>
}
