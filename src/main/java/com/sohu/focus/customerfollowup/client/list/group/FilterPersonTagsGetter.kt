/*
 * Returns the quadruple's second element as a list of FilterPersonTag. The cast is unchecked
 * because of generic erasure, so a mismatched list only fails when an element is read.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.StateObject

import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class FilterPersonTagsGetter(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        return quadruple.second as List<FilterPersonTag>
    }
}
