/*
 * Exposes the third slot of a filter quadruple as a no-argument getter, typed as a
 * SnapshotStateList of Long selections.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

internal class LongSelectedListGetter(
    private val quadruple: Quadruple<String, List<Any>, StateObject, DepositFilter.Type>,
) : () -> SnapshotStateList<Long> {
    override fun invoke(): SnapshotStateList<Long> {
        // The cast checks only the list class, because the Long element type is erased, so a
        // mismatch shows up when an element is read.
        return quadruple.third as SnapshotStateList<Long>
    }
}
