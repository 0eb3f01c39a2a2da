/*
 * Exposes the second slot of a filter quadruple, its option list, as a no-argument getter typed as
 * FilterPersonTag items.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag

internal class PersonTagListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        // The element type is erased, so a list of another item type passes this cast and fails
        // only when an item is used.
        return quadruple.second as List<FilterPersonTag>
    }
}
