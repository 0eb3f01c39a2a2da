/*
 * Exposes the third slot of a filter quadruple as a no-argument getter, typed as a
 * SnapshotStateList of Int selections.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class SelectedListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> {
        // Only the list class is checked at runtime, so a list holding Long values would pass here
        // and fail when read as Int.
        return quadruple.third as SnapshotStateList<Int>
    }
}
