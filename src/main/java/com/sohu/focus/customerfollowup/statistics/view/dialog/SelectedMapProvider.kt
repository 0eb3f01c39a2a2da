/*
 * Exposes the third element of a filter item as an observable map from group number to the
 * selected indices in that group.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedMapProvider(
    private val item: Quadruple<String, List<Any>, StateObject, Type>
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    /**
     * The cast succeeds only when the third element is a SnapshotStateMap; because of erasure, its
     * key and value types are not checked here.
     */
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> =
        item.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
}
