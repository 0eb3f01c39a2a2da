/*
 * Adds the team section to a lazy list through PersonItem. It supplies three helpers that share
 * the same state: tags from teamList, selected ids from teamSelected, and a click handler that
 * changes teamSelected and teamNameSelected through the filter.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem

private class IndicatorRangeFilterTeamSection(
    private val teamList: State<List<Team>?>,
    private val teamSelected: SnapshotStateList<Long>,
    private val filter: IndicatorRangeFilter,
    private val teamNameSelected: MutableList<Pair<Long, String>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Fresh helper instances are made on each call. They all wrap the same collections, so no
        // selection is lost between calls.
        lazyColumn.PersonItem(
            title = "归属团队",
            tagProvider = IndicatorRangeFilterTeamTags(teamList),
            selectedStateProvider = IndicatorRangeFilterTeamSelection(teamSelected),
            onTagClick = IndicatorRangeFilterTeamClick(filter, teamSelected, teamNameSelected)
        )
    }
}
