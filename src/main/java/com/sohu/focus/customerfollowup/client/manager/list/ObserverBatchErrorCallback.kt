/*
 * Ignores its string and requests the batch result for the current requestId, which must be
 * non-null or !! throws. The result callback calls batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverBatchErrorCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            ObserverRetryResultCallback(activity)
        )
    }
}
