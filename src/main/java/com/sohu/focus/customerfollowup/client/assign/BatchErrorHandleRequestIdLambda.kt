/*
 * Callback that forwards each call to MultiSelectBrokerActivity's
 * SelectBrokerContent$batchErrorHandle with its four captured references. It passes the request-id
 * State holder itself rather than a copy of its value.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class BatchErrorHandleRequestIdLambda(
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : Function1<String, Unit> {

    /**
     * p1 is unused. The return only yields the Unit that comes back from the handler call.
     */
    override fun invoke(p1: String) {
            return MultiSelectBrokerActivity.`SelectBrokerContent$batchErrorHandle`(activity, requestIdState, stateListMap, viewModel)
}
}
