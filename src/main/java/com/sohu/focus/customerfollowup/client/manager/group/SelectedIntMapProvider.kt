/*
 * Returns the Quadruple's third element cast to a map of header ids to state lists of selected
 * ids. If that StateObject is not a SnapshotStateMap, the call throws ClassCastException, and the
 * key and value types are not checked.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedIntMapProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    override fun invoke() = quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
}
