/*
 * After a successful retry, fetches the batch result for the view model's requestId, which must be
 * non-null. It ends in batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverRetryResultFetcher(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            ObserverRetryFailCallback(activity)
        )
    }
}
