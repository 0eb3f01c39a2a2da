/*
 * Reads the quadruple's third element as the list of selected Long ids; the cast checks only that
 * it is a SnapshotStateList, not that its elements are Long.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

private class LongSelectedListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> SnapshotStateList<Long> {
    override fun invoke(): SnapshotStateList<Long> {
        return quadruple.third as SnapshotStateList<Long>
    }
}
