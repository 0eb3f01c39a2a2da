/*
 * Supplies the shared broker selection map on demand. It returns the field itself, not a copy, so
 * the caller reads the same mutable map that other code changes.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class IndicatorRangeFilterBrokerSelection(
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>
) : () -> SnapshotStateMap<Long, SnapshotStateList<Long>> {
    override fun invoke(): SnapshotStateMap<Long, SnapshotStateList<Long>> {
        return brokerSelected
    }
}
