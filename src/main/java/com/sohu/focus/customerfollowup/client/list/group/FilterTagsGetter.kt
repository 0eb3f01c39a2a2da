/*
 * Returns the quadruple's second element as a list of FilterTag. The cast is unchecked under
 * erasure, so mismatched elements fail only when an item is read.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.StateObject

import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterTagsGetter(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        return quadruple.second as List<FilterTag>
    }
}
