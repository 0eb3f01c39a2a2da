/*
 * Adapts the shared batchErrorHandle routine into a String callback, so a failed view-model
 * request after a retry ends in the same error handling as the rest of this screen.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentAfterRetryErrorHandler(
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {
    override fun invoke(requestId: String) {
        // The requestId argument is not forwarded; batchErrorHandle gets requestIdState and reads
        // the id from there.
        batchErrorHandle(activity, requestIdState, stateListMap, viewModel)
    }
}
