/*
 * Maps the current team list to tags of name and team id, reading the state on every call. A null
 * list gives no tags.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag

internal class IndicatorRangeFilterTeamTags(
    private val teamList: State<List<Team>?>
) : () -> List<FilterPersonTag> {
    override fun invoke(): List<FilterPersonTag> {
        return teamList.value?.map { FilterPersonTag(it.name, it.teamId) } ?: emptyList()
    }
}
