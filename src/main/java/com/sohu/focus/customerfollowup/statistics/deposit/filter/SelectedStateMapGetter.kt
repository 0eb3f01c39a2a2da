/*
 * Exposes the third slot of a filter quadruple as a no-argument getter, typed as a map from Int
 * keys to SnapshotStateList selections.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class SelectedStateMapGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        // The key and value types are erased, so this cast checks only that the object is a
        // SnapshotStateMap, and a mismatch fails later on use.
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
