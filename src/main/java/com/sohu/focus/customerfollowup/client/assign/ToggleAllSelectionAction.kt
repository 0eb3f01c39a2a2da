/*
 * Toggles selection of every client, including rows not yet loaded. Loaded items fill the map at
 * their list index, and later positions up to the total get null. A second toggle clears only a
 * map holding exactly totalCount entries.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

import kotlin.jvm.internal.Ref

class ToggleAllSelectionAction(
    private val canClick: Ref.BooleanRef,
    private val totalCount: androidx.compose.runtime.State<Int?>,
    private val stateListMap: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, ClientDetail?>,
    private val clientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val excludeClientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val isAllSelectedDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val itemsDelegate: androidx.compose.runtime.State<List<ClientDetail>?>,
    private val minDelegate: androidx.compose.runtime.MutableState<Int>,
    private val maxDelegate: androidx.compose.runtime.MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (!canClick.element) return
        val currentSelected = CancelAssignActivity.readIsAllSelected(isAllSelectedDelegate)
        // Turning on: with 20 items loaded and a total of 50, keys 0 to 19 hold details and keys
        // 20 to 49 hold null.
        if (!currentSelected) {
            CancelAssignActivity.writeIsAllSelected(isAllSelectedDelegate, true)
            CancelAssignActivity.readItems(itemsDelegate)!!.forEachIndexed { index, clientDetail ->
                stateListMap[index] = clientDetail
            }
            // Rows not loaded yet are selected with a null placeholder
            for (i in CancelAssignActivity.readItems(itemsDelegate)!!.size until totalCount.value!!) {
                stateListMap[i] = null
            }
        } else {
            // The selection is already on, but the map size differs from the total, for example
            // after a narrower range selection. The full selection is rebuilt instead of cleared.
            if (totalCount.value!! != stateListMap.size) {
                CancelAssignActivity.readItems(itemsDelegate)!!.forEachIndexed { index, clientDetail ->
                    stateListMap[index] = clientDetail
                }
                for (i in CancelAssignActivity.readItems(itemsDelegate)!!.size until totalCount.value!!) {
                    stateListMap[i] = null
                }
            } else {
                // Only a complete selection is turned off.
                CancelAssignActivity.writeIsAllSelected(isAllSelectedDelegate, false)
                stateListMap.clear()
            }
        }
        // Runs on every branch, including deselection. The bounds reset to 1 and the total, and
        // the explicit id lists are emptied.
        CancelAssignActivity.writeMin(minDelegate, 1)
        CancelAssignActivity.writeMax(maxDelegate, totalCount.value!!)
        clientIds.clear()
        excludeClientIds.clear()
    }
}
