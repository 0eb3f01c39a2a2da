/*
 * Callback that asks CancelAssignVM for the batch-adjust result of the current request id and
 * registers a BatchAdjustResultLambda as the follow-up. This chains two steps: fetch the result,
 * then hand off to the activity's batch error handler.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class BatchErrorHandleResultLambda(
    private val viewModel: CancelAssignVM,
    private val requestIdState: State<String?>,
    private val activity: MultiSelectBrokerActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : Function1<String, Unit> {

    /**
     * requestIdState must hold a non-null id here, because !! throws NullPointerException on null.
     * This constructor lists requestIdState before activity, so the arguments are reordered for
     * BatchAdjustResultLambda.
     */
    override fun invoke(p1: String) {
            viewModel.getBatchAdjustBrokerResult(requestIdState.value!!, BatchAdjustResultLambda(viewModel, activity, requestIdState, stateListMap))
}
}
