/*
 * Supplies the person options for a filter section by reading the quadruple's second element as a
 * list of FilterPersonTag.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 人
 */
class SignContractFilterPersonTags(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) :
    Function0<List<FilterPersonTag>> {
    override fun invoke(): List<FilterPersonTag> {
        // Generics are erased, so this cast checks only that the value is a List; an element of
        // another type fails where it is read.
        return quadruple.second as List<FilterPersonTag>
    }
}
