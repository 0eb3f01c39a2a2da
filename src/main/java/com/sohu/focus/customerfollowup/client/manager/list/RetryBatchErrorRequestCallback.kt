/*
 * Fetches the batch adjust result for the view model's requestId, with RetryBatchErrorCallback as
 * its error handler; requestId must already be non-null.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class RetryBatchErrorRequestCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function1<kotlin.String, kotlin.Unit> {
    public override fun invoke(it: kotlin.String): kotlin.Unit {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            RetryBatchErrorCallback(activity)
        )
    }
}
