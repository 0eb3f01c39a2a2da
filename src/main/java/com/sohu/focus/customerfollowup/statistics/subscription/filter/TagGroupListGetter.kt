/*
 * Reads the quadruple's second element, declared as List<Any>, as a list of FilterTagGroup; the
 * generic cast is unchecked, so a wrong element type fails only when an element is used.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

private class TagGroupListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> List<FilterTagGroup> {
    override fun invoke(): List<FilterTagGroup> {
        return quadruple.second as List<FilterTagGroup>
    }
}
