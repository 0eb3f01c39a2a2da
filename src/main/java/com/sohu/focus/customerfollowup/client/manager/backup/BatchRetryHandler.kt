/*
 * Handles the batch-allocation failure dialog for one known result: a false flag retries that
 * result's request behind a loading dialog, while a true flag resets the activity's views.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult

/**
 * 批量调配失败弹窗回调
 */
internal class BatchRetryHandler(
    private val activity: AssignClientListActivity,
    private val batchResult: BatchAdjustResult
) : (AdjustFailDialog, Boolean) -> Unit {

    override fun invoke(dialog: AdjustFailDialog, success: Boolean) {
        if (!success) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBrokerRetry(batchResult.requestId, {
                // The follow-up fetch reads the view model's requestId rather than batchResult's,
                // so that id must be non-null by this point.
                activity.viewModel.getBatchAdjustBrokerResult(
                    activity.viewModel.requestId.value!!,
                    callback = { activity.batchErrorHandle() }
                )
            }) { activity.batchErrorHandle() }
        } else {
            activity.resetViews()
        }
    }
}
