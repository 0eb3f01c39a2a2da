/*
 * Supplies the option list stored in a filter quadruple, typed as tag groups.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class FilterTagGroupsGetter(
    private val item: Quadruple<String, List<Any>, StateObject, ClientFilter.Type>,
) : () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        // This cast is unchecked for element type, so a list of other items fails only when its
        // elements are read as FilterTagGroup.
        return item.second as List<FilterTagGroup>
    }
}
