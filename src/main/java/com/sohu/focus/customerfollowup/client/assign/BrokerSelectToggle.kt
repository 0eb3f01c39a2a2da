/*
 * Click handler that gives single selection over a shared broker map keyed by personnelUniqueId.
 * Tapping the selected broker empties the map, and tapping any other broker replaces the selection
 * with it.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

import kotlin.jvm.functions.Function0

class BrokerSelectToggle(
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val broker: Broker
) : Function0<Unit> {
    override fun invoke() {
        if (stateBrokerMap.containsKey(broker.personnelUniqueId)) {
            // A second tap deselects, leaving nothing chosen.
            stateBrokerMap.clear()
        } else {
            stateBrokerMap.clear()
            stateBrokerMap[broker.personnelUniqueId] = broker
        }
    }
}
