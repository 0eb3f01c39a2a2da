/*
 * Supplies the option list stored in a filter quadruple, typed as flat tags.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

internal class FilterTagsSelector(
    private val item: Quadruple<String, List<Any>, StateObject, ClientFilter.Type>,
) : () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        // The element type is not checked here, so the quadruple's second must really hold
        // FilterTag items.
        return item.second as List<FilterTag>
    }
}
