/*
 * Exposes the third element of a filter item as the observable list of selected indices.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SelectedListProvider(
    private val item: Quadruple<String, List<Any>, StateObject, Type>
) : () -> SnapshotStateList<Int> {
    /**
     * The item's third element must really be a SnapshotStateList of Int, or this cast throws when
     * called.
     */
    override fun invoke(): SnapshotStateList<Int> =
        item.third as SnapshotStateList<Int>
}
