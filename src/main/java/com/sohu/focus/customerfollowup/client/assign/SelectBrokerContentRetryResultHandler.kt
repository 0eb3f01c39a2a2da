/*
 * Runs after a successful retry and asks the view model for the adjustment result. A failed lookup
 * goes to SelectBrokerContentNestedErrorHandler and from there to batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentRetryResultHandler(
    private val viewModel: CancelAssignVM,
    private val requestIdState: State<String?>,
    private val activity: MultiSelectBrokerActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {
    override fun invoke(requestId: String) {
        // The id comes from requestIdState rather than the callback argument. The !! throws a
        // NullPointerException if that state is null when the retry succeeds.
        viewModel.getBatchAdjustBrokerResult(
            requestIdState.value!!,
            SelectBrokerContentNestedErrorHandler(
                viewModel, activity, requestIdState, stateListMap
            )
        )
    }
}
