/*
 * Adds one broker to the selection map or removes it. Brokers are grouped under their fullName and
 * matched by equality.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class ToggleBrokerAction(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val broker: Broker
) : () -> Unit {
    override fun invoke() {
        if (stateListMap.containsKey(broker.fullName)) {
            if (stateListMap[broker.fullName]?.contains(broker) == true) {
                stateListMap[broker.fullName]?.remove(broker)
                // An emptied group is dropped, so a key stays only while its group has members.
                // For example, toggling b1 in {A: [b1]} leaves an empty map.
                if (stateListMap[broker.fullName]?.size == 0) {
                    stateListMap.remove(broker.fullName)
                }
            } else {
                stateListMap[broker.fullName]?.add(broker)
            }
        } else {
            if (stateListMap[broker.fullName]?.contains(broker) == true) {
                stateListMap[broker.fullName]?.remove(broker)
            } else {
                // When there is no group for this fullName, a new snapshot list holding only this
                // broker becomes the group.
                val list: SnapshotStateList<Broker> =
                    SnapshotStateList()
                list.add(broker)
                stateListMap[broker.fullName] = list
            }
        }
    }
}
