/*
 * Starts a batch broker adjustment from the activity's current selection. It passes
 * RequestBatchAdjustBrokerCallback, so the response is handled by batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

suspend fun requestBatchAdjustBrokerCoroutine(viewModel: CancelAssignVM,
                                              activity: MultiSelectBrokerActivity,
                                              stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
                                              requestId:State<String>) {
    // from and to use -1 to mean unset and are sent as null. Missing client or excluded-client id
    // arrays become empty lists, and broker ids are gathered from stateListMap.
    viewModel.batchAdjustBroker(
        if (activity.from != -1) activity.from else null,
        if (activity.to != -1) activity.to else null,
        activity.clientIds?.toList() ?: emptyList(),
        activity.excludeClientIds?.toList() ?: emptyList(),
        MultiSelectBrokerActivity.SelectBrokerContent.getBrokerIds(stateListMap),
        RequestBatchAdjustBrokerCallback(viewModel,activity,requestId,stateListMap)
    )
}
