/*
 * Toggles whether a child team's brokers are shown by adding or removing that team's entry in a
 * shared map keyed by its fullName. If the entry exists, it is removed; otherwise a new observable
 * list holding the team's brokers is stored. As a no-argument function, it can serve directly as a
 * click handler.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree

/*=======================================================================
 *  选中二级标题
 *========================================================================
 */
class ToggleBrokerList(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val childTeamTree: ChildTeamTree,
) :
    () -> Unit {
    override fun invoke() {
        if (stateListMap.containsKey(childTeamTree.fullName)) {
            stateListMap.remove(childTeamTree.fullName)
        } else {
            // The brokers are added one by one to a fresh SnapshotStateList, so the map holds a
            // list that Compose can observe.
            val snapshotStateList = SnapshotStateList<Broker>()
            childTeamTree.brokerList.forEach {
                snapshotStateList.add(it)
            }
            stateListMap[childTeamTree.fullName] = snapshotStateList
        }
    }
}
