/*
 * Exposes the second slot of a filter quadruple as a no-argument getter, typed as a list of
 * FilterTag options.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

internal class TagListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        // The element type is erased, so this cast cannot catch a list of another item type.
        return quadruple.second as List<FilterTag>
    }
}
