/*
 * Wraps batchErrorHandle as a String callback for a failed step after a retry, passing along the
 * activity, the request-id state, the broker lists and the view model.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentAfterRetryFailHandler(
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {
    override fun invoke(requestId: String) {
        // The incoming requestId is ignored here; only the state held in requestIdState reaches
        // batchErrorHandle.
        batchErrorHandle(activity, requestIdState, stateListMap, viewModel)
    }
}
