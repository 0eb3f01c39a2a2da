/*
 * Ignores its string and fetches the batch result for the view model's current requestId, which
 * must be non-null. It then ends in batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchRetryResultRequester(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            ObserverRetryResultCallback(activity)
        )
    }
}
