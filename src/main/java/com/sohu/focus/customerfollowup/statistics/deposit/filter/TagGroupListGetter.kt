/*
 * Exposes the second slot of a filter quadruple as a no-argument getter, typed as a list of
 * FilterTagGroup options.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class TagGroupListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        // The element type is erased, so only a later use of an item would expose a list of a
        // different type.
        return quadruple.second as List<FilterTagGroup>
    }
}
