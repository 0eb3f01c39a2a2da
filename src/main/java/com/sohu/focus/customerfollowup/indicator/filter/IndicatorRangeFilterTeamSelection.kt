/*
 * Returns the shared team id list itself on each call. The caller therefore reads the same
 * instance that the click handler changes.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class IndicatorRangeFilterTeamSelection(
    private val teamSelected: SnapshotStateList<Long>
) : () -> SnapshotStateList<Long> {
    override fun invoke(): SnapshotStateList<Long> {
        return teamSelected
    }
}
