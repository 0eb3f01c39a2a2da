/*
 * Supplies the grouped tag options for a filter section by reading the quadruple's second element
 * as a list of FilterTagGroup.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SignContractFilterTagGroups(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : Function0<List<FilterTagGroup>> {
    override fun invoke(): List<FilterTagGroup> {
        // Generics are erased, so this cast checks only that the value is a List; an element of
        // another type fails where it is read.
        return quadruple.second as List<FilterTagGroup>
    }
}
