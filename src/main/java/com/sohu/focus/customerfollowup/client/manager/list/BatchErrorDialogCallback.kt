/*
 * When the adjust-failure dialog is confirmed rather than cancelled, this shows the loading dialog
 * and sends the broker batch adjustment again. Without a stored requestId, the whole adapter data
 * is submitted anew and failures go to batchErrorHandle. With a stored requestId, the existing
 * request is retried with callbacks that fetch its result or call batchErrorHandle. Cancelling
 * does nothing here.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog

public class BatchErrorDialogCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function2<com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog, kotlin.Boolean, kotlin.Unit> {
    public override fun invoke(dialog: com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog, cancelled: kotlin.Boolean): kotlin.Unit {
        if (!cancelled) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // An empty requestId is handled the same way as a missing one.
            if (activity.viewModel.requestId.value == null || activity.viewModel.requestId.value!!.isEmpty()) {
                // the second parameter keeps its default value
                activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
                    BatchErrorNotifyCallback(activity).invoke(it)
                }
            } else {
                activity.viewModel.batchAdjustBrokerRetry(
                    activity.viewModel.requestId.value!!,
                    BatchRetryRequestCallback(activity),
                    BatchRetryFailCallback(activity)
                )
            }
        }
    }
}
