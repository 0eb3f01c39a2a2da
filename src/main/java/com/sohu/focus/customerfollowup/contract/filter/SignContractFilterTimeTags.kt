/*
 * Supplies the time options for a filter section by reading the quadruple's second element as a
 * list of FilterTag.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SignContractFilterTimeTags(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) :
    Function0<List<FilterTag>> {
    override fun invoke(): List<FilterTag> {
        // Generics are erased, so this cast checks only that the value is a List; an element of
        // another type fails where it is read.
        return quadruple.second as List<FilterTag>
    }
}
