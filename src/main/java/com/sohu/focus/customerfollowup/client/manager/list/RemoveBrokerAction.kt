/*
 * Deselects one broker and cleans up the selection map when the last broker under a key goes.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class RemoveBrokerAction(
    private val brokers: SnapshotStateList<Broker>,
    private val item: Broker,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        brokers.remove(item)
        // Dropping the key once its list is empty keeps stateListMap.size counting only keys that
        // still hold brokers; the select-all icon reads that size.
        if (brokers.size == 0) {
            stateListMap.remove(key)
        }
    }
}
