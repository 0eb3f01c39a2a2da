/*
 * Supplier that reads the quadruple's second element as a List of FilterPersonTag; because
 * generics are erased, the cast checks only that it is a List.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag

internal class PersonTagListSource(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        return quadruple.second as List<FilterPersonTag>
    }

}
