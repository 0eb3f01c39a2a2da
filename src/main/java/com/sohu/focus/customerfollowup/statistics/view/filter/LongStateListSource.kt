/*
 * Supplier that reads the quadruple's third element as a SnapshotStateList of Long; generics are
 * erased, so the cast checks only that it is a SnapshotStateList, not its element type.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class LongStateListSource(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> SnapshotStateList<Long> {
    override fun invoke(): SnapshotStateList<Long> {
        return quadruple.third as SnapshotStateList<Long>
    }

}
