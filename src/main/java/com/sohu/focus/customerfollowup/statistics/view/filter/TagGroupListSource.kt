/*
 * Supplier returning the quadruple's second element as a List of FilterTagGroup; because the
 * element type is not checked, a wrong element type fails only when an item is read.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class TagGroupListSource(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        return quadruple.second as List<FilterTagGroup>
    }

}
