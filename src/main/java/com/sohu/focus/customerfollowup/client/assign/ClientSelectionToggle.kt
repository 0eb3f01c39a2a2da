/*
 * Toggles one row's checked state: the presence of its index in stateListMap marks the row as
 * checked. Under select all, the client's id is recorded as an exclusion; otherwise it is recorded
 * as a selection.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.data.ClientDetail

class ClientSelectionToggle(
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val clientIds: SnapshotStateList<Int>,
    private val isAllSelected: MutableState<Boolean>
) : Function2<Int, ClientDetail, Unit> {
    /**
     * The map is keyed by list position, while the id lists hold clientDetail.id.
     */
    override fun invoke(index: Int, clientDetail: ClientDetail) {
        // With "select all" active, unchecked clients are tracked as exclusions instead of selections
        if (isAllSelected.value) {
            if (stateListMap.containsKey(index)) {
                stateListMap.remove(index)
                // Example: with select all on and index 3 checked, a tap removes key 3 and adds
                // that client's id to excludeClientIds; a second tap restores the key and removes
                // the id again.
                excludeClientIds.add(clientDetail.id)
            } else {
                stateListMap[index] = clientDetail
                excludeClientIds.remove(clientDetail.id)
            }
        } else {
            if (stateListMap.containsKey(index)) {
                stateListMap.remove(index)
                clientIds.remove(clientDetail.id)
            } else {
                stateListMap[index] = clientDetail
                clientIds.add(clientDetail.id)
            }
        }
    }
}
