/*
 * Handles the choice made on a batch-adjust failure dialog. Unless it is cancelled, it shows a
 * loading dialog and then takes one of two paths: with no request id it reruns the whole batch
 * adjustment over the outer adapter's data, and with a request id it retries that request; every
 * callback path ends in batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog

class BatchErrorHandleDialogAction(private val activity: AssignThreeClientListActivity) : (AdjustFailDialog, Boolean) -> Unit {
    override fun invoke(dialog: AdjustFailDialog, cancelled: Boolean) {
        // Cancelling does nothing here, so the current views stay as they are.
        if (!cancelled) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // A null requestId and an empty one both take the rerun path, so the !! in the else
            // branch only ever sees a non-empty value.
            if (activity.viewModel.requestId.value.isNullOrEmpty()) {
                // 没有 requestId 时重新发起批量调整，第二个参数使用默认值
                activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
                    BatchErrorRetryCallback(activity)(it)
                }
            } else {
                activity.viewModel.batchAdjustBrokerRetry(
                    activity.viewModel.requestId.value!!,
                    BatchRetryResultRequester(activity),
                    BatchRetryFailureCallback(activity)
                )
            }
        }
    }
}
