/*
 * Fetches the batch adjustment result only when a request id has been recorded. A failed lookup
 * goes through SelectBrokerContentResultLoaderCallback to batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal fun selectBrokerContentResultLoader(
    requestIdState: State<String?>,
    viewModel: CancelAssignVM,
    activity: MultiSelectBrokerActivity,
    stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) {
    // Null or empty ids skip the call: null and "" do nothing, while an id such as "42" starts one
    // fetch.
    requestIdState.value?.takeIf {
        it.isNotEmpty()
    }?.let {
        // The state is read again with !! rather than through the let argument, so it must still
        // be non-null at this point.
        viewModel.getBatchAdjustBrokerResult(
            requestIdState.value!!,
            SelectBrokerContentResultLoaderCallback(
                viewModel,
                activity,
                requestIdState,
                stateListMap
            )
        )
    }
}
