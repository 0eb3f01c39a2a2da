/*
 * Returns the selection state stored as the third element of a filter quadruple as a flat list of
 * indices.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class SelectedListGetter(
    private val item: Quadruple<String, List<Any>, StateObject, ClientFilter.Type>,
) : () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        // The cast checks only the class, so a SnapshotStateMap or other StateObject here throws
        // ClassCastException immediately.
        return item.third as SnapshotStateList<Int>
    }
}
