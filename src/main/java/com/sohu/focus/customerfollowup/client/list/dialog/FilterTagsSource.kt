/*
 * Hands out the list slot of a filter quadruple as plain filter tags.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class FilterTagsSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        // The element type is not checked by this cast; a mismatched element only fails where it
        // is read as a FilterTag.
        return quadruple.second as List<FilterTag>
    }
}
