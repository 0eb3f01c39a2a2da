/*
 * Toggles one broker in a map of groups keyed by the broker's fullName, each group a snapshot
 * list, so Compose readers of the map or a list see the change.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.client.assign.model.Broker

// Selects or deselects the broker within its group; a group left empty is dropped.
internal class ToggleBroker(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val broker: Broker
) : () -> Unit {
    override fun invoke() {
        if (stateListMap.containsKey(broker.fullName)) {
            // Membership uses Broker equality, so a different instance equal to this broker counts
            // as present and gets removed.
            if (stateListMap[broker.fullName]?.contains(broker) == true) {
                stateListMap[broker.fullName]?.remove(broker)
                // Checked after removal, so this path never leaves an empty group in the map for
                // the chip row to iterate.
                if (stateListMap[broker.fullName]?.size == 0) {
                    stateListMap.remove(broker.fullName)
                }
            } else {
                // Appended at the end, so a newly selected broker shows last within its group.
                stateListMap[broker.fullName]?.add(broker)
            }
        } else {
            if (stateListMap[broker.fullName]?.contains(broker) == true) {
                stateListMap[broker.fullName]?.remove(broker)
            } else {
                // A new group starts as a one-element snapshot list, so later toggles in the same
                // group mutate it in place rather than replacing the map entry.
                stateListMap[broker.fullName] = SnapshotStateList<Broker>().apply {
                    add(broker)
                }
            }
        }
    }
}
