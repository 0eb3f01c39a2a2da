/*
 * Hands out the state slot of a filter quadruple as a selection map from group id to that group's
 * selected items.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class SelectedStateMapSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        // Key and value types are erased and unchecked; only the SnapshotStateMap class is
        // verified, so a map of another shape fails later, at first use.
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
