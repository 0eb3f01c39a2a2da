/*
 * Handles the user's answer to the batch-adjust failure dialog. The dialog is always dismissed
 * first. A finish answer reports RESULT_OK and closes the activity. Any other answer shows a
 * loading dialog and either resubmits the whole batch or retries the existing request. Every
 * completion path hands control back to the activity's batchErrorHandle with the same request id
 * and broker map.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.Broker

private class BatchErrorHandleDialogCallback(
    private val activity: MultiAssignBrokerActivity,
    private val viewModel: ManagerTwoClientViewModel,
    private val requestId: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>?>
) : Function2<AdjustFailDialog, Boolean, Unit> {
    override fun invoke(dialog: AdjustFailDialog, isFinish: Boolean) {
        dialog.dismiss()
        // isFinish false means the user chose to try again, so a network call follows.
        if (!isFinish) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // No request id yet: submit the batch again; otherwise retry the existing request.
            if (viewModel.requestId.value.isNullOrEmpty()) {
                viewModel.batchAdjustBroker(
                    activity.data,
                    stateListMap.brokerIds
                ) {
                    // The full batch is rebuilt from the activity's data and the broker ids in
                    // stateListMap, and its result is handled by batchErrorHandle.
                    activity.batchErrorHandle(requestId, stateListMap, viewModel)
                }
            } else {
                // Both success and failure go back to batchErrorHandle; only success first fetches
                // the retried request's result.
                viewModel.batchAdjustBrokerRetry(
                    requestId = requestId.value!!,
                    onSuccess = {
                        viewModel.getBatchAdjustBrokerResult(
                            requestId.value!!
                        ) {
                            activity.batchErrorHandle(requestId, stateListMap, viewModel)
                        }
                    },
                    onFail = {
                        activity.batchErrorHandle(requestId, stateListMap, viewModel)
                    }
                )
            }
        } else {
            // isFinish true closes the screen with RESULT_OK without sending any request.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
