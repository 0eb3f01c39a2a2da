/*
 * Toggles the selection of every broker in the team tree, written as a no-argument function
 * object. It does nothing while the shared canClick flag is false or when the loaded team map is
 * empty. If isAllSelected reports that everything is selected, the selection map is cleared.
 * Otherwise, each child team's brokers are copied into a new list under that team's full name.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import kotlin.jvm.internal.Ref

internal class SelectAllBrokersAction(
    private val canClick: Ref.BooleanRef,
    private val teamMap: State<CancelAssignVM.BrokerUiState?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
) : () -> Unit {
    override fun invoke() {
        if (canClick.element.not()) {
            return
        }
        if (teamMap.value?.teamMap?.isEmpty() == true) {
            return
        }
        if (MultiAssignBrokerActivity.SelectBrokerContent.isAllSelected(stateListMap, teamMap)) {
            stateListMap.clear()
        } else {
            teamMap.value?.teamMap?.forEach { (_, parentTeam) ->
                parentTeam.childTeamTreeList.forEach { childTeam ->
                    val list = SnapshotStateList<Broker>().also { list ->
                        childTeam.brokerList.forEach { broker ->
                            list.add(broker)
                        }
                    }
                    // Assigning to this key replaces any partial selection already stored for that
                    // child team.
                    stateListMap[childTeam.fullName] = list
                }
            }
        }
    }
}
