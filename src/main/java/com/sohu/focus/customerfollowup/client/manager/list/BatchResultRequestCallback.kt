/*
 * Fetches the batch adjust result for the view model's current requestId and routes errors to
 * BatchResultErrorCallback; requestId must be non-null when this runs, or the !! throws.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class BatchResultRequestCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function1<kotlin.String, kotlin.Unit> {
    public override fun invoke(it: kotlin.String): kotlin.Unit {
        activity.viewModel.getBatchAdjustBrokerResult(
            activity.viewModel.requestId.value!!,
            BatchResultErrorCallback(activity)
        )
    }
}
