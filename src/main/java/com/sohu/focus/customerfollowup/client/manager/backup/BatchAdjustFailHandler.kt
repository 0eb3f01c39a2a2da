/*
 * Handles the batch-adjust failure dialog: on a false flag it shows a loading dialog and reruns
 * the adjustment, while a true flag does nothing; every error path ends in the activity's
 * batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog

/**
 * 批量调整失败弹窗回调
 */
internal class BatchAdjustFailHandler(private val activity: AssignClientListActivity) :
    (AdjustFailDialog, Boolean) -> Unit {

    override fun invoke(dialog: AdjustFailDialog, success: Boolean) {
        if (!success) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // A null or empty request id means there is no earlier batch request to retry, so the
            // outer adapter's full data is submitted anew.
            if (activity.viewModel.requestId.value.isNullOrEmpty()) {
                activity.viewModel.batchAdjustBroker(
                    activity.outerAdapter.data,
                    callback = { activity.batchErrorHandle() }
                )
            } else {
                activity.viewModel.batchAdjustBrokerRetry(activity.viewModel.requestId.value!!, {
                    activity.viewModel.getBatchAdjustBrokerResult(
                        activity.viewModel.requestId.value!!,
                        callback = { activity.batchErrorHandle() }
                    )
                }) { activity.batchErrorHandle() }

            }
        }
    }
}
