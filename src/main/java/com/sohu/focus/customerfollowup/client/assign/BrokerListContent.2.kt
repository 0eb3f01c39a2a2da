package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.client.assign.model.Broker

/**
 * This builds the lazy list for the team tab whose key matches selectLabelState. It shares
 * stateBrokerMap with every row, so the selection survives when the tab changes.
 */
internal class BrokerListContent(
    private val brokerUiState: State<CancelAssignVM.BrokerUiState?>,
    private val selectLabelState: MutableState<String>,
    private val scope: RowScope,
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>
) :
    (LazyListScope) -> Unit {
    // 经纪人列表
    override fun invoke(lazyColumn: LazyListScope) {
        // A null UI state or null teamMap adds no team items, and only the trailing spacer is
        // emitted.
        brokerUiState.value?.teamMap?.forEach { map ->
            when (map.key) {
                selectLabelState.value -> {
                    map.value.childTeamTreeList.forEach { childTeamTree ->
                        lazyColumn.item { Spacer(modifier = Modifier.height(10.dp)) }
                        // Each child team adds three items: a spacer, its header, and one item
                        // holding all of its brokers.
                        lazyColumn.item(content = TeamHeaderItemContent(childTeamTree, scope))
                        lazyColumn.item(content = BrokerRowItemContent(childTeamTree, stateBrokerMap))
                    }
                }
            }
        }
        // This spacer sets a width, not a height, inside a vertical list.
        lazyColumn.item { Spacer(modifier = Modifier.width(20.dp)) }
    }
}
