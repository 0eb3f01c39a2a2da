/*
 * Forwards a team tag click to IndicatorRangeFilter.clickListItem, passing the captured team id
 * list and name list.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class IndicatorRangeFilterTeamClick(
    private val filter: IndicatorRangeFilter,
    private val teamSelected: SnapshotStateList<Long>,
    private val teamNameSelected: MutableList<Pair<Long, String>>
) : (SnapshotStateList<Long>, Long, String) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Long>, teamId: Long, teamName: String) {
        // The selectedState argument is ignored, and the captured teamSelected is used in its
        // place.
        filter.clickListItem(teamSelected, teamNameSelected, teamId, teamName)
    }
}
