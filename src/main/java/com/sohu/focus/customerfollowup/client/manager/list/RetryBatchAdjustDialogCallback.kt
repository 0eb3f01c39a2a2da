/*
 * Handles the choice made in the adjust-failure dialog for a known batch result. Confirming shows
 * the loading dialog and retries that result's request, while cancelling resets the activity's
 * views. The follow-up result fetch reads the view model's requestId, not batchResult.requestId.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

public class RetryBatchAdjustDialogCallback(private val activity: AssignTwoClientListActivity, private val batchResult: BatchAdjustResult) : kotlin.Function2<com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog, kotlin.Boolean, kotlin.Unit> {
    public override fun invoke(dialog: com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog, cancelled: kotlin.Boolean): kotlin.Unit {
        if (!cancelled) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                RetryBatchErrorRequestCallback(activity),
                RetryBatchFailCallback(activity)
            )
        } else {
            activity.resetViews()
        }
    }
}
