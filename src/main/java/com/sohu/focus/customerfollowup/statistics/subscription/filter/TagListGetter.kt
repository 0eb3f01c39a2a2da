/*
 * Reads the quadruple's second element, declared as List<Any>, as a list of FilterTag; the generic
 * cast is unchecked, so a wrong element type fails only when an element is used.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

private class TagListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> List<FilterTag> {
    override fun invoke(): List<FilterTag> {
        return quadruple.second as List<FilterTag>
    }
}
