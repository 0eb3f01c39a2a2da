/*
 * Supplier returning the quadruple's second element cast to a List of FilterTag; because of
 * erasure, the cast checks only that it is a List, not its element type.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

internal class SecondAsFilterTagList(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        return quadruple.second as List<FilterTag>
    }

}
