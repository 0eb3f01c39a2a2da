/*
 * Returns the quadruple's third element as a selection list of Int. The generic cast is unchecked,
 * so a mismatched state object fails only when its elements are read.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject

import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedListGetter(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) : () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        return quadruple.third as SnapshotStateList<Int>
    }
}
