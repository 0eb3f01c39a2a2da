/*
 * On each call, returns the quadruple's second element typed as the person-tag list; the cast
 * returns the same object and makes no copy.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class PersonTagsProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : Function0<List<FilterPersonTag>> {
    override fun invoke(): List<FilterPersonTag> {
        return quadruple.second as List<FilterPersonTag>
    }
}
