/*
 * Returns the quadruple's third element as a map from a group index to that group's selected
 * indexes. The cast is unchecked in its type arguments, so mismatched keys or values fail only
 * when accessed.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject

import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedStateMapGetter(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {

    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
