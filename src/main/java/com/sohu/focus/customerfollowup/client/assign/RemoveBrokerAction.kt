/*
 * Deselects one broker from the list stored under key and, if that list is now empty, deletes the
 * key from stateListMap, so an emptied group leaves no key behind.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class RemoveBrokerAction(private val brokers: SnapshotStateList<Broker>, private val item: Broker, private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>, private val key: String) : () -> Unit {
    override fun invoke() {
        brokers.remove(item)
        if (brokers.isEmpty()) {
            stateListMap.remove(key)
        }
    }
}
