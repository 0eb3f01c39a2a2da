/*
 * Supplier returning the quadruple's third element, a StateObject, cast to a SnapshotStateMap from
 * Int keys to Int state lists. Because of erasure, only the map type is checked, so the quadruple
 * must have been built with that shape.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class SelectedMapSource(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }

}
