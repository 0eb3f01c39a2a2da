/*
 * Reads the quadruple's second element, declared as List<Any>, as a list of FilterPersonTag; the
 * generic cast is unchecked, so a wrong element type fails only when an element is used.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag

private class PersonTagListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        return quadruple.second as List<FilterPersonTag>
    }
}
