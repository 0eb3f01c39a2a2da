/*
 * Toggles one broker in the selection list that a shared map keeps under the team's full name.
 * ChildTeamItem reads the same map for its icon and fills or clears it for a whole team. This
 * toggle removes a team's key once that team's list empties.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree

/**
 * 点击经纪人时切换其在所属团队中的选中状态。
 */
internal class BrokerToggle(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val childTeamTree: ChildTeamTree,
    private val broker: Broker
) : () -> Unit {
    override fun invoke() {
        when {
            stateListMap.containsKey(childTeamTree.fullName) -> {
                //判断经纪人是否存在
                if (stateListMap[childTeamTree.fullName]?.contains(broker) == true) {
                    //存在就选中，点击就是取消，间接取消团队
                    stateListMap[childTeamTree.fullName]?.remove(broker)
                    //若经纪人列表是空列表，就移除这个团队
                    if (stateListMap[childTeamTree.fullName]?.isEmpty() == true) {
                        // Removing the empty list makes an absent key mean nothing is selected.
                        // For example, if team A holds only b1, toggling b1 drops key A, and
                        // toggling b1 again recreates A as [b1].
                        stateListMap.remove(childTeamTree.fullName)
                    }
                } else {
                    //经纪人不再列表中，选中他
                    stateListMap[childTeamTree.fullName]?.add(broker)
                }
            }
            else -> {
                //团队信息不在，判断经纪人是否存在
                if (stateListMap[childTeamTree.fullName]?.contains(broker) == true) {
                    stateListMap[childTeamTree.fullName]?.remove(broker)
                } else {
                    //创建列表，并选中
                    val list = SnapshotStateList<Broker>()
                    list.add(broker)
                    // A new SnapshotStateList is stored so that later adds and removes on it are
                    // observed by Compose code reading the map.
                    stateListMap[childTeamTree.fullName] = list
                }
            }
        }
    }
}
