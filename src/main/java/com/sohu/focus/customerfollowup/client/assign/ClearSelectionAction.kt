/*
 * Resets the client selection by emptying the detail map, the chosen and excluded id lists and the
 * select-all flag, then bumps the view model's refresh counter so observers reload.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.data.ClientDetail

private class ClearSelectionAction(
    private val stateListMap: SnapshotStateMap<Int, ClientDetail>,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val viewModel: CancelAssignVM,
    private val isAllSelected: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    stateListMap.clear()
    clientIds.clear()
    excludeClientIds.clear()
    isAllSelected.value = false
    // The counter goes up by one, for example 3 becomes 4, but if it currently holds null then
    // null is posted rather than 1.
    viewModel.refresh.postValue(viewModel.refresh.value?.plus(1))
  }
}
