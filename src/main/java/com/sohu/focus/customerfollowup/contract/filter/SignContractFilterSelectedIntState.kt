/*
 * Supplies the selected integer ids for a filter section by reading the quadruple's third element
 * as a snapshot list.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

class SignContractFilterSelectedIntState(
    private val quadruple: Quadruple<String, List<Any>, StateObject, Type>
) :
    Function0<SnapshotStateList<Int>> {
    override fun invoke(): SnapshotStateList<Int> {
        // Only the SnapshotStateList class is checked at runtime; elements that are not Int fail
        // only when they are read.
        return quadruple.third as SnapshotStateList<Int>
    }
}
