/*
 * Hands out the state slot of a filter quadruple as an Int selection list.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class SelectedListSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        // The cast checks only that the value is a SnapshotStateList; a state object of any other
        // kind throws ClassCastException here.
        return quadruple.third as SnapshotStateList<Int>
    }
}
