/*
 * Supplier returning the quadruple's third element as a SnapshotStateList of Int; if that
 * StateObject is not a SnapshotStateList, invoke throws ClassCastException.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class ThirdAsIntStateList(private val quadruple: Quadruple<String, List<Any>, StateObject, ViewModel.Type>) :
    () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        return quadruple.third as SnapshotStateList<Int>
    }

}
