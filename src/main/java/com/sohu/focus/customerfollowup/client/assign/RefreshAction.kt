/*
 * Clears the cached client details, the chosen and excluded id lists, and the select-all flag,
 * then signals the view model to reload.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.data.ClientDetail

internal class RefreshAction(
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val viewModel: CancelAssignVM,
    private val isAllSelectedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        stateListMap.clear()
        clientIds.clear()
        excludeClientIds.clear()
        isAllSelectedDelegate.value = false
        // Posts the counter plus one, for example 3 becomes 4. A null counter stays null because
        // plus is called through ?.
        viewModel.refresh.postValue(viewModel.refresh.value?.plus(1))
    }
}
