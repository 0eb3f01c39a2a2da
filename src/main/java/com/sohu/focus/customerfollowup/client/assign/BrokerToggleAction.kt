/*
 * Toggles one broker's membership in a team's selection list inside the shared map keyed by team
 * full name, and removes the team's key once its list is empty. As a () -> Unit, it can be passed
 * wherever a click callback is expected.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree

internal class BrokerToggleAction(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val childTeamTree: ChildTeamTree,
    private val broker: Broker
) : () -> Unit {
    /**
     * Each invocation flips this broker's selection once.
     */
    override fun invoke() {
        toggleBroker()
    }

    //切换经纪人选中
    private fun toggleBroker() {
        //1、把自己从查询中去掉
        //2、如果此时没有孩子了，则删除自身这个节点
        if (stateListMap.containsKey(childTeamTree.fullName)) {
            //如果包含当前节点了，则判断还有没有孩子
            if (stateListMap[childTeamTree.fullName]
                    ?.contains(
                        broker
                    ) == true
            ) {
                //如果包含当前这个孩子的话，则删除自身
                stateListMap[childTeamTree.fullName]?.remove(broker)
                //判断还有没有其他的孩子，如果没有孩子的话，则删除自身这个节点
                val hasChild = stateListMap[childTeamTree.fullName]
                // Removing the emptied key puts the team back in the absent-key state, so the next
                // toggle creates a fresh list. For example, removing b1 from [b1] leaves no entry
                // rather than an empty list.
                if (hasChild != null && hasChild.size == 0) {
                    //如果没有孩子了，则删除自身这个节点
                    stateListMap.remove(childTeamTree.fullName)
                }
            } else {
                //找不到这个孩子，则添加这个孩子到自身节点
                stateListMap[childTeamTree.fullName]?.add(broker)
            }
        } else {
            //如果当前节点都不包括在内，则判断是否包含这个孩子
            if (stateListMap[childTeamTree.fullName]
                    ?.contains(
                        broker
                    ) == true
            ) {
                //如果包含这个孩子的话，则删除这个孩子
                stateListMap[childTeamTree.fullName]?.remove(broker)
            } else {
                //如果不包含当前这个孩子的话，则添加这个孩子
                stateListMap[childTeamTree.fullName] = SnapshotStateList<Broker>().apply {
                    // Reached when the team has no key: a new list holding only this broker is
                    // stored under the team's full name.
                    add(broker)
                }
            }
        }
    }
}
