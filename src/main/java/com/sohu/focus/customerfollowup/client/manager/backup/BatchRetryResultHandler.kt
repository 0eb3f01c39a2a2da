/*
 * Handles a batch adjustment outcome. On false it shows the loading dialog and retries with the
 * same request id, passing new success and error handlers. On true it resets the activity's views.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

internal class BatchRetryResultHandler(
    private val activity: AssignClientListActivity,
    private val batchResult: BatchAdjustResult
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                BatchRetrySuccessHandler(activity),
                BatchRetryErrorHandler(activity)
            )
            // Returning here means a retry never also resets the views.
            return
        }
        activity.resetViews()
    }
}
