/*
 * Supplies the selected Long ids for a person filter section by reading the quadruple's third
 * element as a snapshot list.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 人
 */
class SignContractFilterSelectedState(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) :
    Function0<SnapshotStateList<Long>> {
    override fun invoke(): SnapshotStateList<Long> {
        // Only the SnapshotStateList class is checked at runtime; elements that are not Long fail
        // only when they are read.
        return quadruple.third as SnapshotStateList<Long>
    }
}
