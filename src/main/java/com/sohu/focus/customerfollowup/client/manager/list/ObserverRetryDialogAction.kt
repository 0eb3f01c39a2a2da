/*
 * A dialog action for a failed batch result. Confirming shows a loading dialog and retries the
 * request id taken from the BatchAdjustResult given at construction, and cancelling resets the
 * views. On success the result is fetched again, and a failure goes to batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

class ObserverRetryDialogAction(
    private val activity: AssignThreeClientListActivity,
    private val batchResult: BatchAdjustResult
) : (AdjustFailDialog, Boolean) -> Unit {
    override fun invoke(dialog: AdjustFailDialog, cancelled: Boolean) {
        if (!cancelled) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // The retry uses batchResult.requestId, but the success callback later reads the view
            // model's requestId.
            activity.viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                ObserverBatchErrorCallback(activity),
                ObserverBatchErrorHandleCallback(activity)
            )
        } else {
            activity.resetViews()
        }
    }
}
