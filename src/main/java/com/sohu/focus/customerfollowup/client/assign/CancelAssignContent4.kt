/*
 * Turns a finished batch cancel-assignment result into one of three dialogs, chosen from the
 * result's success and fail counts, after dismissing the loading dialog. Shared Compose state is
 * passed through so that dialog callbacks can reset it or hand it to the retry and error handlers
 * on CancelAssignActivity. That state covers the selection map, the client ID lists, the
 * select-all flag, min and max. The refresh callback sits in a Ref, so each cancel runs whatever
 * function is stored there at that moment.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.bus.Bus
import kotlin.jvm.internal.Ref

private fun cancelAssignContent4(
    batchAdjustResult: State<BatchAdjustResult?>,
    activity: FragmentActivity,
    cancelAssignActivity: CancelAssignActivity,
    stateListMap: SnapshotStateMap<Int, ClientDetail>,
    clientIds: SnapshotStateList<Int>,
    excludeClientIds: SnapshotStateList<Int>,
    viewModel: CancelAssignVM,
    isAllSelected: MutableState<Boolean>,
    refresh: Ref.ObjectRef<() -> Unit>,
    requestId: State<String?>,
    min: MutableState<Int>,
    max: MutableState<Int>
) {
    // A null result, a null requestId or an empty one skips every branch, so nothing is shown.
    if (batchAdjustResult.value?.requestId.isNullOrEmpty().not()) {
        // The dialogs below keep working with this snapshot of the result
        val result = batchAdjustResult.value!!
        // The counts pick the branch. A fail of 0 counts as full success even when success is also
        // 0. Success 0 with fail 5 means all failed, and success 3 with fail 2 means partial.
        if (result.fail == 0) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // The page-refresh event is posted only on full or partial success, never in the
            // all-failed branch.
            Bus.with("REFRESH_PAGE").post(cancelAssignActivity.lifecycleScope, Unit)
            // On completion the selection and both ID lists are cleared, select-all is unset,
            // index returns to 1 and pageError is set to Int.MIN_VALUE.
            AdjustSuccessDialog(onCompleted = {
                stateListMap.clear()
                clientIds.clear()
                excludeClientIds.clear()
                isAllSelected.value = false
                viewModel.index.value = 1
                viewModel.pageError.value = Int.MIN_VALUE
            }).show(activity.supportFragmentManager, "javaClass")
        } else if (result.fail > 0 && result.success == 0) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // Retry passes both the failed batch's requestId and the current requestId.value to
            // the shared retry handler, while cancel only invokes the stored refresh.
            AdjustFailDialog(
                onRetry = { _, _ ->
                    CancelAssignActivity.cancelAssignContentRetryHandle(
                        activity,
                        viewModel,
                        result.requestId,
                        refresh,
                        requestId.value,
                        cancelAssignActivity,
                        clientIds,
                        excludeClientIds,
                        isAllSelected,
                        min,
                        max
                    )
                },
                onCancel = {
                    refresh.element()
                }
            ).show(activity.supportFragmentManager, "javaClass")
        } else if (
            result.fail > 0 &&
            result.success > 0) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            Bus.with("REFRESH_PAGE").post(cancelAssignActivity.lifecycleScope, Unit)
            // This dialog gets the success and fail counts. Its retry callback receives a Boolean:
            // only false starts a new retry, while true, like cancel, runs refresh.
            SomeAdjustFailDialog(
                result.success,
                result.fail,
                onRetry = {
                    if (it.not()) {
                        // The loading dialog is shown again here because it was dismissed before
                        // this dialog opened.
                        LoadingProcessDialog.show(activity.supportFragmentManager)
                        // The retry uses the original result's requestId, then fetches the outcome
                        // by requestId.value, which must be non-null by then. Success IDs and
                        // failed client IDs, which must also be non-null, go to the success
                        // handler. A failure in either call goes to the same batch error handler.
                        viewModel.batchAdjustBrokerRetry(
                            result.requestId,
                            doOnSuccess = {
                                viewModel.getBatchAdjustBrokerResult(
                                    requestId.value!!,
                                    doOnSuccess = {
                                        CancelAssignActivity.cancelAssignContentBatchSuccessHandle(
                                            activity,
                                            cancelAssignActivity,
                                            viewModel,
                                            it.successIds!!.toList(),
                                            it.failClientDetail!!.map { clientDetail -> clientDetail.clientId!! },
                                            clientIds,
                                            excludeClientIds,
                                            requestId,
                                            refresh,
                                            isAllSelected,
                                            min,
                                            max
                                        )
                                    },
                                    doOnError = {
                                        CancelAssignActivity.`CancelAssignContent$batchErrorHandle`(
                                            activity,
                                            cancelAssignActivity,
                                            viewModel,
                                            clientIds,
                                            excludeClientIds,
                                            requestId,
                                            refresh,
                                            isAllSelected,
                                            min,
                                            max
                                        )
                                    }
                                )
                            },
                            doOnError = {
                                CancelAssignActivity.`CancelAssignContent$batchErrorHandle`(
                                    activity,
                                    cancelAssignActivity,
                                    viewModel,
                                    clientIds,
                                    excludeClientIds,
                                    requestId,
                                    refresh,
                                    isAllSelected,
                                    min,
                                    max
                                )
                            }
                        )
                    } else {
                        refresh.element()
                    }
                },
                onCancel = {
                    refresh.element()
                }
            ).show(activity.supportFragmentManager, "javaClass")
        }
    }
}
