/*
 * Handles the answer to a batch adjustment prompt. Unless the request was flagged bad, it shows a
 * loading dialog and retries the adjustment under the result's request id, with success and error
 * callbacks that report back to the activity. A bad request instead resets the activity's views
 * and makes no retry.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

class BatchAdjustResultCallback(
    private val activity: AssignTwoClientListActivity,
    private val batchResult: BatchAdjustResult
) : (Boolean) -> Unit {
    override fun invoke(isBadRequest: Boolean) {
        if (!isBadRequest) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                BatchRetrySuccessCallback(activity),
                BatchRetryErrorCallback(activity)
            )
        } else {
            activity.resetViews()
        }
    }
}
