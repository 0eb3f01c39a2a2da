/*
 * Acts as the callback given to batchAdjustBroker. It ignores the string it receives and hands off
 * to SelectBrokerContent.batchErrorHandle with the same activity, requestId, map and view model.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class RequestBatchAdjustBrokerCallback(private val viewModel: CancelAssignVM, private val activity: MultiSelectBrokerActivity, private val requestId:State<String>, private val stateListMap:SnapshotStateMap<String, SnapshotStateList<Broker>>):(String)->Unit{
    override fun invoke(it: String) {
        MultiSelectBrokerActivity.SelectBrokerContent.batchErrorHandle(activity,requestId,stateListMap,viewModel)
    }

}
