/*
 * Returns the Quadruple's third element, a StateObject, cast to SnapshotStateList<Int>. Any other
 * kind of state object throws ClassCastException, and the Int element type itself goes unchecked.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedIntListProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> SnapshotStateList<Int> {
    override fun invoke() = quadruple.third as SnapshotStateList<Int>
}
