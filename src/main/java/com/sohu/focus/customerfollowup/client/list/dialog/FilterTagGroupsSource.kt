/*
 * Hands out the list slot of a filter quadruple as filter tag groups.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class FilterTagGroupsSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        // Generic types are erased, so this cast checks nothing about the elements; a wrong entry
        // only fails later, where it is used as FilterTagGroup.
        return quadruple.second as List<FilterTagGroup>
    }
}
