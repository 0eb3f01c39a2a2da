/*
 * Exposes the second element of a filter Quadruple as a list of FilterTagGroup. Element types are
 * erased, so a mismatch only fails when an element is used.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterTagGroupListProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterTagGroup> {
    override fun invoke() = quadruple.second as List<FilterTagGroup>
}
