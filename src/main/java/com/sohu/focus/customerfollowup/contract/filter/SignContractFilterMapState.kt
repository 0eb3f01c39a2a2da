/*
 * Supplies the selection state for a grouped filter section by reading the quadruple's third
 * element as a map from group label to selected ids.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SignContractFilterMapState(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) : Function0<SnapshotStateMap<Int, SnapshotStateList<Int>>> {

    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> {
        // Only the map class is checked at runtime, so a third element of another type throws
        // ClassCastException here, while wrong key or value types fail later.
        return quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
    }
}
