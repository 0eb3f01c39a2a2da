/*
 * Acts on the choice made in the adjust-failure dialog. A retry shows a loading dialog and asks
 * the view model to rerun the batch adjustment for the failed request. On success,
 * SelectBrokerContentRetryResultHandler fetches the new result. A failure of either the retry or
 * that lookup ends in batchErrorHandle. Cancelling closes the screen with RESULT_OK, as the
 * dismiss and exit actions do.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity.RESULT_OK
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class SelectBrokerContentRetryDialogHandler(
    private val fragmentActivity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val batchResult: BatchAdjustResult,
    private val activity: MultiSelectBrokerActivity,
    private val requestIdState: State<String?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (AdjustFailDialog, Boolean) -> Unit {
    // isCancel == false retries the batch adjustment, otherwise the screen closes
    override fun invoke(dialog: AdjustFailDialog, isCancel: Boolean) {
        if (!isCancel) {
            // The loading dialog goes on the fragment activity's manager before the retry request
            // is sent.
            LoadingProcessDialog.show(fragmentActivity.supportFragmentManager)
            // The retry uses batchResult.requestId, but the follow-up result lookup reads
            // requestIdState. That lookup therefore depends on the state still holding a non-null
            // id.
            viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                SelectBrokerContentRetryResultHandler(
                    viewModel, requestIdState, activity, stateListMap
                ),
                SelectBrokerContentRetryErrorHandler(
                    viewModel, activity, requestIdState, stateListMap
                )
            )
        } else {
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }
}
