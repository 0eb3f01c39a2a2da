/*
 * A callback taking a string that ignores its argument. It asks the view model for the batch
 * adjustment result of the request id held in requestIdState, and inside that call's callback it
 * runs the activity's shared batch error handling with the same captured state.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.client.assign.model.Broker

private class BatchAdjustRequestHandler(
    private val viewModel: ManagerTwoClientViewModel,
    private val requestIdState: State<String?>,
    private val activity: MultiAssignBrokerActivity,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        // requestIdState.value must be set before invoke runs, because the !! throws a
        // NullPointerException when it is null.
        viewModel.getBatchAdjustBrokerResult(requestIdState.value!!) {
            MultiAssignBrokerActivity.batchErrorHandle(
                activity,
                requestIdState,
                stateListMap,
                viewModel
            )
        }
    }

}
