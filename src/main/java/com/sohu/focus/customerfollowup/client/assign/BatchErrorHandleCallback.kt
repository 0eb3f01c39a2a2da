/*
 * Reacts to the user's choice in AdjustFailDialog after a batch broker adjustment fails. On retry
 * it shows a loading dialog, then either starts the batch over or retries the existing request,
 * depending on whether the view model holds a request id. Every retry path passes a
 * BatchErrorRetryCallback built from the same shared state, so a new failure loops back into this
 * handling. On cancel it runs the refresh lambda held in the shared Ref.ObjectRef.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

internal class BatchErrorHandleCallback(
    private val cancelAssignActivity: CancelAssignActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val requestId: State<String>,
    private val refresh: Ref.ObjectRef<() -> Unit>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val minDelegate: MutableState<Int>,
    private val maxDelegate: MutableState<Int>,
    private val activity: FragmentActivity,
) : (AdjustFailDialog, Boolean) -> Unit {
    /**
     * isCancel false means the user chose retry; the dialog argument is not used here.
     */
    override fun invoke(dialog: AdjustFailDialog, isCancel: Boolean) {
        if (!isCancel) {
            // 重试
            cancelAssignActivity.supportFragmentManager.run {
                LoadingProcessDialog.show(this)
            }
            // This check reads the view model's own requestId, while the retry branch reads the
            // requestId State passed to this class.
            if (viewModel.requestId.value.isNullOrEmpty()) {
                // The min/max range is sent only when everything is selected. For example, all
                // selected with min 1 and max 50 sends (1, 50, clientIds, excludeClientIds),
                // otherwise (null, null, clientIds, excludeClientIds).
                viewModel.batchAdjustBroker(
                    if (isAllSelectedDelegate.value) minDelegate.value else null,
                    if (isAllSelectedDelegate.value) maxDelegate.value else null,
                    clientIds,
                    excludeClientIds,
                ) {
                    // Any string this call hands back is forwarded to a fresh
                    // BatchErrorRetryCallback, which re-enters the error handling.
                    BatchErrorRetryCallback(
                        activity,
                        cancelAssignActivity,
                        viewModel,
                        clientIds,
                        excludeClientIds,
                        requestId,
                        refresh,
                        isAllSelectedDelegate,
                        minDelegate,
                        maxDelegate,
                    ).invoke(it)
                }
            } else {
                // Retries under the existing request id. It passes one callback that fetches the
                // batch result and one that re-enters error handling.
                viewModel.batchAdjustBrokerRetry(
                    requestId.value!!,
                    BatchAdjustBrokerResultCallback(
                        viewModel,
                        requestId,
                        activity,
                        cancelAssignActivity,
                        clientIds,
                        excludeClientIds,
                        refresh,
                        isAllSelectedDelegate,
                        minDelegate,
                        maxDelegate,
                    ),
                    BatchErrorRetryCallback(
                        activity,
                        cancelAssignActivity,
                        viewModel,
                        clientIds,
                        excludeClientIds,
                        requestId,
                        refresh,
                        isAllSelectedDelegate,
                        minDelegate,
                        maxDelegate
                    )
                )
            }
        } else {
            // element is read at call time, so the lambda run is whichever one was last stored in
            // the Ref.
            refresh.element.invoke()
        }
    }
}
