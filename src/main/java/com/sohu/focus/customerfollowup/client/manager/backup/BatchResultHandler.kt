/*
 * Fetches the batch-adjust result for the view model's request id, ignoring its string argument;
 * errors reach batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class BatchResultHandler(private val activity: AssignClientListActivity) :
    (String) -> Unit {

    override fun invoke(it: String) {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            callback = { activity.batchErrorHandle() }
        )
    }
}
