/*
 * Acts on a successful retry callback by asking the view model for the batch adjustment result. A
 * failed result lookup goes to SelectBrokerContentAfterRetryErrorHandler and from there to
 * batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentAfterRetryResultHandler(
    private val viewModel: CancelAssignVM,
    private val requestIdState: State<String?>,
    private val activity: MultiSelectBrokerActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {
    override fun invoke(requestId: String) {
        // The id is read from requestIdState, not the callback argument. The !! requires that
        // state to be non-null when this runs, or a NullPointerException is thrown.
        viewModel.getBatchAdjustBrokerResult(
            requestIdState.value!!,
            SelectBrokerContentAfterRetryErrorHandler(
                viewModel, activity, requestIdState, stateListMap
            )
        )
    }
}
