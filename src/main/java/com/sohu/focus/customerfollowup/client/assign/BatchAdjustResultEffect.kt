/*
 * Reacts to a finished batch broker adjustment whose result holds a non-empty request id. It
 * dismisses the loading dialog and then picks a dialog from the success and fail counts. Full
 * success refreshes the page and offers to finish. Total failure offers retry or finish. Partial
 * failure refreshes the page and shows both counts with a retry option. Retries go through
 * AdjustRetryCallback and finishing goes through FinishCallback.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.bus.Bus

internal class BatchAdjustResultEffect(
    private val batchAdjustResult: State<BatchAdjustResult?>,
    private val activity: FragmentActivity,
    private val hostActivity: MultiSelectBrokerActivity,
    private val viewModel: CancelAssignVM,
    private val requestId: State<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
) {

    /**
     * Must run in a coroutine. A null or empty request id, or a negative fail count, matches no
     * branch, so no dialog is shown and the loading dialog is not dismissed.
     */
    suspend fun run() {
        if (!batchAdjustResult.value?.requestId.isNullOrEmpty()) {
            val result = batchAdjustResult.value!!
            // fail == 0 wins whatever success is; for example, success 5 with fail 0 lands here.
            if (result.fail == 0) {
                //移除对话框
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                //刷新页面
                Bus.with("REFRESH_PAGE").post(
                    hostActivity.lifecycleScope,
                    Unit
                )
                AdjustSuccessDialog(
                    onDismiss = FinishCallback(hostActivity)
                ).show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
            } else if (result.fail > 0 && result.success == 0) {
                // For example, success 0 with fail 4 lands here, and this is the only branch that
                // posts no REFRESH_PAGE.
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                // The retry lambda ignores its first argument and forwards the second as matchAll,
                // so true finishes the activity instead of retrying.
                AdjustFailDialog(
                    onRetry = { _, finished ->
                        AdjustRetryCallback(
                            activity,
                            viewModel,
                            result,
                            hostActivity,
                            requestId,
                            stateListMap
                        ).invoke(finished)
                    },
                    onCancel = FinishCallback(hostActivity)
                ).show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
            } else if (result.fail > 0 && result.success > 0) {
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                //刷新页面
                Bus.with("REFRESH_PAGE").post(
                    hostActivity.lifecycleScope,
                    Unit
                )
                // In the partial case, for example success 3 with fail 2, the dialog gets both
                // counts and receives the retry callback unwrapped.
                SomeAdjustFailDialog(
                    result.success,
                    result.fail,
                    //重试
                    AdjustRetryCallback(
                        activity,
                        viewModel,
                        result,
                        hostActivity,
                        requestId,
                        stateListMap
                    ),
                    FinishCallback(hostActivity)
                ).show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
            }
        }
    }
}
