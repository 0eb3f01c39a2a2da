/*
 * Returns the quadruple's third element as the selected-id state list; because the cast makes no
 * copy, edits reach the quadruple's state.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedStateProvider(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : Function0<SnapshotStateList<Long>> {
    override fun invoke(): SnapshotStateList<Long> {
        return quadruple.third as SnapshotStateList<Long>
    }
}
