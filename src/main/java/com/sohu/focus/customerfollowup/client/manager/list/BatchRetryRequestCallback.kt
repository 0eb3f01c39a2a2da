/*
 * Fetches the batch adjust result for the view model's requestId and hands
 * BatchRetryResultCallback to that fetch; requestId must be non-null when this is invoked.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class BatchRetryRequestCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function1<kotlin.String, kotlin.Unit> {
    public override fun invoke(it: kotlin.String): kotlin.Unit {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            BatchRetryResultCallback(activity)
        )
    }
}
