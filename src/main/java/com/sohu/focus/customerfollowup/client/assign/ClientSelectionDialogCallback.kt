/*
 * Turns a range from the batch dialog into selection state: one null map entry per position,
 * stored bounds, the all-selected flag set and both explicit id lists emptied.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

class ClientSelectionDialogCallback(
    private val stateListMap: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, ClientDetail?>,
    private val clientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val excludeClientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val minDelegate: androidx.compose.runtime.MutableState<Int>,
    private val maxDelegate: androidx.compose.runtime.MutableState<Int>,
    private val isAllSelectedDelegate: androidx.compose.runtime.MutableState<Boolean>
) : (List<Int>) -> Unit {
    override fun invoke(result: List<Int>) {
        stateListMap.clear()
        // The range is 1-based and inclusive while map keys are 0-based, so result [3, 5] yields
        // keys 2, 3 and 4.
        for (tag in result[0] - 1 until result[1]) {
            println("tag == $tag")
            stateListMap[tag] = null
        }
        CancelAssignActivity.writeMin(minDelegate, result[0])
        CancelAssignActivity.writeMax(maxDelegate, result[1])
        CancelAssignActivity.writeIsAllSelected(isAllSelectedDelegate, true)
        clientIds.clear()
        excludeClientIds.clear()
    }
}
