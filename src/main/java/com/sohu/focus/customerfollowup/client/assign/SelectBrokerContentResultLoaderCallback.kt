/*
 * Routes a failed initial result lookup into batchErrorHandle, giving it this screen's activity,
 * request-id state, broker lists and view model.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentResultLoaderCallback(
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {
    override fun invoke(requestId: String) {
        // The requestId passed in is not used; the id comes from requestIdState.
        batchErrorHandle(
            activity, requestIdState, stateListMap, viewModel
        )
    }
}
