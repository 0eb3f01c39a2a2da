/*
 * Hands out the list slot of a filter quadruple as person tags.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class PersonTagsSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        // Only the List type is checked at runtime; elements that are not FilterPersonTag fail
        // later, when they are read.
        return quadruple.second as List<FilterPersonTag>
    }
}
