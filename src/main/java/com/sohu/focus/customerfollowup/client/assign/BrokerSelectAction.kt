package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class BrokerSelectAction(
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val broker: Broker
) : () -> Unit {
    override fun invoke() {
        // Tapping the broker that is already selected empties the map, so this one action both
        // selects and deselects.
        if (stateBrokerMap.containsKey(broker.personnelUniqueId)) {
            stateBrokerMap.clear()
        } else {
            // Clearing first keeps at most one broker in the map. For example, with broker 5
            // selected, tapping broker 7 leaves only key 7.
            stateBrokerMap.clear()
            stateBrokerMap[broker.personnelUniqueId] = broker
        }
    }
}
