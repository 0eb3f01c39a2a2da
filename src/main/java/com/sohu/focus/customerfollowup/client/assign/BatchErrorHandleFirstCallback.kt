/*
 * Adapts cancelAssignContentBatchErrorHandle to a (String) -> Unit so it fits a callback slot that
 * passes a string. The string is dropped, and each call forwards the same captured activity, view
 * model, selection lists and state holders.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

class BatchErrorHandleFirstCallback(
    private val activity: FragmentActivity,
    private val cancelActivity: CancelAssignActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val requestId: State<String>,
    private val refresh: Ref.ObjectRef<() -> Unit>,
    private val isAllSelected: MutableState<Boolean>,
    private val min: MutableState<Int>,
    private val max: MutableState<Int>
) : (String) -> Unit {
    /**
     * The holders themselves are passed rather than their values, so the callee sees their current
     * contents and whatever lambda refresh holds at call time.
     */
    override fun invoke(it: String) {
        cancelAssignContentBatchErrorHandle(
            activity,
            cancelActivity,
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

}
