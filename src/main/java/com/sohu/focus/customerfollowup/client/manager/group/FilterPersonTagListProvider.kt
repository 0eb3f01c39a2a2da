/*
 * Exposes the second element of a filter Quadruple as a list of FilterPersonTag, read fresh on
 * each call.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterPersonTagListProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterPersonTag> {
    /**
     * The cast cannot check element types because they are erased, so a wrong element type only
     * fails when an element is read as FilterPersonTag.
     */
    override fun invoke() = quadruple.second as List<FilterPersonTag>
}
