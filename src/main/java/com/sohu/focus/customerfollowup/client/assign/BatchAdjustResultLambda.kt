/*
 * Callback that routes a batch-adjust result back into MultiSelectBrokerActivity's
 * SelectBrokerContent$batchErrorHandle, passing along the view model, activity, request-id state
 * and per-team broker selection map captured when it was built.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class BatchAdjustResultLambda(
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : Function1<String, Unit> {

    /**
     * The String argument is ignored, so every call makes the same hand-off no matter what result
     * text arrives.
     */
    override fun invoke(p1: String) {
        MultiSelectBrokerActivity.`SelectBrokerContent$batchErrorHandle`(
            activity,
            requestIdState,
            stateListMap,
            viewModel
        )
}
}
