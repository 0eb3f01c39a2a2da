/*
 * A callback taking a string that ignores its argument and hands its captured activity, request id
 * state, selection map and view model to MultiAssignBrokerActivity.batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.client.assign.model.Broker

private class BatchErrorHandler(
    private val viewModel: ManagerTwoClientViewModel,
    private val activity: MultiAssignBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (String) -> Unit {

    /**
     * The requestId parameter is not used; the request id reaches batchErrorHandle only through
     * requestIdState.
     */
    override fun invoke(requestId: String) {
        MultiAssignBrokerActivity.batchErrorHandle(
            activity,
            requestIdState,
            stateListMap,
            viewModel
        )
    }

}
