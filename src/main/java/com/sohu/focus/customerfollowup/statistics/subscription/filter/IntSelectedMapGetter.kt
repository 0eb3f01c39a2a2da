/*
 * Reads the quadruple's third element as a snapshot map from Int group ids to lists of selected
 * Int item ids; only the map class is checked at the cast, so the key and element types must match
 * what was stored.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

private class IntSelectedMapGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, SubscriptionFilter.Type>
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
