/*
 * Reads the quadruple's third element as the list of selected Int ids; the cast checks only that
 * it is a SnapshotStateList, not that its elements are Int.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

private class IntSelectedListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        return quadruple.third as SnapshotStateList<Int>
    }
}
