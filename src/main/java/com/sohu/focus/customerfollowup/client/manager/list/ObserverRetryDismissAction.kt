/*
 * Follows the same flow as the dialog action but is invoked with only a cancelled flag. Confirming
 * shows a loading dialog and retries batchResult.requestId. On success the result is fetched
 * through ObserverRetryResultFetcher, and a failure calls batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

class ObserverRetryDismissAction(
    private val activity: AssignThreeClientListActivity,
    private val batchResult: BatchAdjustResult
) : (Boolean) -> Unit {

    override fun invoke(cancelled: Boolean) {
        if (!cancelled) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                ObserverRetryResultFetcher(activity),
                ObserverRetryErrorCallback(activity)
            )
        } else {
            // Cancelling resets the views without sending any request.
            activity.resetViews()
        }
    }
}
