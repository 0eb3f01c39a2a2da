/*
 * Turns an observed batch broker-assignment result into one of three dialogs, chosen from its fail
 * and success counts. Each branch dismisses the loading dialog first, and the all-success and
 * partial branches also post to the "REFRESH_PAGE" bus. Retrying from a failure dialog reshows
 * loading and calls batchAdjustBrokerRetry, then fetches the new result with
 * MultiAssignBrokerActivity.batchErrorHandle as callback. Every non-retry callback sets RESULT_OK
 * and finishes the owner.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.AdjustSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.SomeAdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.bus.Bus

/**
 * 批量分配顾问结果处理
 */
internal fun batchAdjustResultEffect(
    activity: FragmentActivity,
    viewModel: ManagerTwoClientViewModel,
    owner: MultiAssignBrokerActivity,
    batchAdjustResult: State<BatchAdjustResult?>,
    requestId: State<String?>,
    stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) {
    val result = batchAdjustResult.value
    // The safe call yields null for a null result, so a missing result and an empty request id
    // both return here.
    if (result?.requestId.isNullOrEmpty()) {
        return
    }
    // Smart-casts result to non-null for the branches below; it cannot throw since the guard above
    // already returned.
    result!!

    // Branches are tested in order, so fail 0 means all-success even when success is 0; fail 3,
    // success 0 takes the second branch, and fail 2, success 5 takes the third.
    when {
        // 全部成功
        result.fail == 0 -> {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // Sent before the dialog appears, so it happens however the dialog is later closed.
            Bus.with("REFRESH_PAGE").post(owner.lifecycleScope, Unit)
            // All three dialogs share the fragment tag "javaClass".
            AdjustSuccessDialog {
                owner.setResult(Activity.RESULT_OK)
                owner.finish()
            }
                .show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
        }

        // 全部失败
        result.fail > 0 && result.success == 0 -> {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            AdjustFailDialog(
                false,
                { dialog, cancel ->
                    if (!cancel) {
                        // Reshows the loading dialog dismissed above for the retry.
                        LoadingProcessDialog.show(activity.supportFragmentManager)
                        // The retry uses this result's id, but the fetch reads requestId.value
                        // when the callback runs, so that state must be non-null then.
                        viewModel.batchAdjustBrokerRetry(
                            result.requestId,
                            {
                                // 重试批量分配顾问请求网络成功
                                viewModel.getBatchAdjustBrokerResult(
                                    requestId.value!!,
                                    {
                                        // Also called directly when the retry itself fails.
                                        MultiAssignBrokerActivity.batchErrorHandle(
                                            owner,
                                            requestId,
                                            stateListMap,
                                            viewModel
                                        )
                                    })
                            },

                            {
                                // 重试批量分配顾问请求网络失败
                                MultiAssignBrokerActivity.batchErrorHandle(
                                    owner,
                                    requestId,
                                    stateListMap,
                                    viewModel
                                )
                            }
                        )
                    } else {
                        // Declining the retry still reports RESULT_OK.
                        owner.setResult(Activity.RESULT_OK)
                        owner.finish()
                    }
                },
                {
                    owner.setResult(Activity.RESULT_OK)
                    owner.finish()
                }
            )
                .show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
        }

        // 部分成功, 部分失败
        result.fail > 0 && result.success > 0 -> {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // Sent here as in the all-success branch; the all-fail branch posts none.
            Bus.with("REFRESH_PAGE").post(owner.lifecycleScope, Unit)
            // Gets both counts, and its first callback takes only the cancel flag, unlike
            // AdjustFailDialog's two arguments.
            SomeAdjustFailDialog(
                result.success,
                result.fail,
                { cancel ->
                    if (!cancel) {
                        LoadingProcessDialog.show(activity.supportFragmentManager)
                        // Same retry flow as the all-fail branch, with the same requirement on
                        // requestId.value.
                        viewModel.batchAdjustBrokerRetry(
                            result.requestId,
                            {
                                // 重试批量分配顾问请求网络成功
                                viewModel.getBatchAdjustBrokerResult(
                                    requestId.value!!,
                                    {
                                        MultiAssignBrokerActivity.batchErrorHandle(
                                            owner,
                                            requestId,
                                            stateListMap,
                                            viewModel
                                        )
                                    })
                            },
                            {
                                // 重试批量分配顾问请求网络失败
                                MultiAssignBrokerActivity.batchErrorHandle(
                                    owner,
                                    requestId,
                                    stateListMap,
                                    viewModel
                                )
                            },

                            )
                    } else {
                        owner.setResult(Activity.RESULT_OK)
                        owner.finish()
                    }
                },
                {
                    // Both non-retry paths here finish with RESULT_OK despite failed items.
                    owner.setResult(Activity.RESULT_OK)
                    owner.finish()
                }
            )
                .show(
                    activity.supportFragmentManager,
                    "javaClass"
                )
        }
    }
}
