/*
 * Toggles selection of every broker. Clicks are ignored until the flag is set or when the loaded
 * team map is empty. Otherwise, isAllSelected decides whether to fill the shared selection map
 * with each child team's brokers or to clear it.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.isAllSelected
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

import kotlin.jvm.internal.Ref

internal class SelectAllAction(
    private val canClick: Ref.BooleanRef,
    private val teamMapState: State<CancelAssignVM.BrokerUiState?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : () -> Unit {

    override fun invoke() {
        // ClickEnabler sets this flag, and until then every click is dropped.
        if (!canClick.element) {
            return
        }
        // A null state or a null map does not return here; it falls through to isAllSelected.
        if (teamMapState.value != null && teamMapState.value!!.teamMap != null && teamMapState.value!!.teamMap!!.isEmpty()) {
            return
        }
        if (isAllSelected(
                stateListMap,
                teamMapState
            ).not()
        ) {
            //全选
            teamMapState.value?.teamMap?.let { map ->
                for ((_, treeWithBroker) in map) {
                    for (team in treeWithBroker.childTeamTreeList) {
                        val stateList = mutableStateListOf<Broker>()
                        for (broker in team.brokerList) {
                            stateList.add(broker)
                        }
                        // Keys are team full names, so two child teams with the same name
                        // overwrite each other. Each team's entry is replaced by a fresh list of
                        // its brokers.
                        stateListMap[team.fullName] = stateList
                    }
                }
            }
        } else {
            stateListMap.clear()
        }
    }
}
