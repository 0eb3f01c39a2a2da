/*
 * Returns the selection state stored as the third element of a filter quadruple as a map from
 * group key to selected indices.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class SelectedMapGetter(
    private val item: Quadruple<String, List<Any>, StateObject, ClientFilter.Type>,
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        // The class is checked, but the key and value types are not, so wrong entries fail later
        // when they are read.
        return item.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
