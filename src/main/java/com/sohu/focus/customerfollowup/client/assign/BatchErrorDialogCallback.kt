/*
 * Handles the user's choice in the batch-adjust failure dialog. Closing ends the screen with
 * RESULT_OK. Any other choice shows a loading dialog and sends the adjustment again. A new batch
 * request reports to BatchErrorAdjustCallback, while a retry of a pending request reports to
 * BatchErrorRetryCallback and BatchErrorRetryFailedCallback. All of these share the same
 * viewModel, requestId and stateListMap.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class BatchErrorDialogCallback(private val activity: MultiSelectBrokerActivity, private val viewModel: CancelAssignVM, private val requestId: State<String>, private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>):(fail:AdjustFailDialog,close:Boolean)->Unit{
    override fun invoke(adjustFailDialog: AdjustFailDialog, close: Boolean) {
        // The dialog is dismissed first in both branches, so it does not stay open behind the
        // finishing screen or the loading dialog.
        adjustFailDialog.dismiss()
        if (close){
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }else{
            LoadingProcessDialog.show(activity.supportFragmentManager)
            val id = viewModel.requestId.value
            // Without a pending request id the whole batch is submitted again, otherwise the pending request is retried
            if (id.isNullOrEmpty()){
                // A value of -1 in from or to is sent as null, and null client id arrays become
                // empty lists.
                viewModel.batchAdjustBroker(if (activity.from != -1) activity.from else null,
                    if (activity.to != -1) activity.to else null,
                    activity.clientIds?.toList()?: emptyList(),
                    activity.excludeClientIds?.toList()?: emptyList(), MultiSelectBrokerActivity.SelectBrokerContent.getBrokerIds(stateListMap),
                    BatchErrorAdjustCallback(viewModel,activity,requestId,stateListMap)
                )
            }else{
                viewModel.batchAdjustBrokerRetry(requestId.value!!,
                    BatchErrorRetryCallback(viewModel,requestId,activity,stateListMap)
                    ,BatchErrorRetryFailedCallback(viewModel,activity,requestId,stateListMap))
            }
        }
    }
}
