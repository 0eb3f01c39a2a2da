/*
 * Wraps batch error handling as a (String) -> Unit. Each invoke ignores its string argument and
 * calls CancelAssignContentBatchErrorHandle with the captured activity, view model, id lists,
 * request id, refresh ref and selection-range states. The arguments are passed in the same order
 * as BatchErrorHandlerFirst.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

class BatchErrorHandlerSecond(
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
) :
    (String) -> Unit {

    /**
     * The it parameter is unused; only the constructor state reaches the call.
     */
    override fun invoke(it: String) {
        cancelAssignActivity.CancelAssignContentBatchErrorHandle(
            activity,
            viewModel,
            clientIds,
            excludeClientIds,
            requestId,
            refresh,
            isAllSelectedDelegate,
            minDelegate,
            maxDelegate
        )
    }
}
