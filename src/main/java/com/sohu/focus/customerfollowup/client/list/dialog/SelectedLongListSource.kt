/*
 * Hands out the state slot of a filter quadruple as a Long selection list.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

internal class SelectedLongListSource(private val quadruple: Quadruple<String, List<Any>, StateObject, Type>) :
    () -> SnapshotStateList<Long> {
    override fun invoke(): SnapshotStateList<Long> {
        // Only the SnapshotStateList class is checked; because of erasure, a list holding Ints
        // would pass and fail only when an element is read as Long.
        return quadruple.third as SnapshotStateList<Long>
    }
}
