/*
 * Handles the choice made on a batch-adjust failure dialog. When the flag is false, it shows the
 * loading dialog and asks the view model to retry the batch. When the flag is true, it closes the
 * host activity with RESULT_OK.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity.RESULT_OK
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class AdjustRetryCallback(
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val batchResult: BatchAdjustResult,
    private val hostActivity: MultiSelectBrokerActivity,
    private val requestId: State<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
) : (Boolean) -> Unit {

    /**
     * Receives the second flag the fail dialogs pass on retry, so true ends the flow instead of
     * retrying.
     */
    override fun invoke(matchAll: Boolean) {
        if (!matchAll) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // The retry uses the failed result's request id, not the current requestId state,
            // which goes to the failure handler.
            viewModel.batchAdjustBrokerRetry(
                batchResult.requestId,
                //success
                {},
                //fail
                RequestBatchAdjustBrokerCallback(viewModel, hostActivity, requestId, stateListMap)
            )
        } else {
            //完成
            hostActivity.setResult(RESULT_OK)
            hostActivity.finish()
        }
    }
}
