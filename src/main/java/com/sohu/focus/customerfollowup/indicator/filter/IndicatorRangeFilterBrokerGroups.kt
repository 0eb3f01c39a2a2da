/*
 * Builds grouped broker tags from the current team tree. Each team becomes one group whose tags
 * are its brokers' names and personnel ids.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup

private class IndicatorRangeFilterBrokerGroups(
    private val brokerList: State<List<ChildTeamTree>?>
) : () -> List<FilterPersonTagGroup> {
    override fun invoke(): List<FilterPersonTagGroup> {
        // The state is read on every call, so the groups follow the latest list. A null list gives
        // no groups.
        return brokerList.value?.map {
            FilterPersonTagGroup(
                groupName = it.name.orEmpty(),
                groupCode = it.teamId ?: 0L,
                tags = it.brokerList?.map { teamBroker ->
                    FilterPersonTag(
                        teamBroker.name,
                        teamBroker.personnelId
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    }
}
