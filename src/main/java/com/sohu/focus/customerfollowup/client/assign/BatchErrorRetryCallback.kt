/*
 * Takes a message string, ignores it, and forwards all of its captured selection, range and
 * refresh state to CancelAssignActivity.batchErrorHandle. BatchAdjustBrokerResultCallback and
 * BatchErrorHandleCallback both create it to route a failure back into that handler.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

internal class BatchErrorRetryCallback(
    private val activity: FragmentActivity,
    private val cancelAssignActivity: CancelAssignActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val requestId: State<String>,
    private val refresh: Ref.ObjectRef<() -> Unit>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val minDelegate: MutableState<Int>,
    private val maxDelegate: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // 异常弹窗再次操作-消息
        CancelAssignActivity.batchErrorHandle(
            activity, cancelAssignActivity, viewModel, clientIds, excludeClientIds, requestId,
            refresh, isAllSelectedDelegate, minDelegate, maxDelegate
        )
    }
}
