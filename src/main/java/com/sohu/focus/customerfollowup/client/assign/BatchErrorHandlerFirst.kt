/*
 * Adapts a one-string callback into a call to
 * CancelAssignActivity.CancelAssignContentBatchErrorHandle, passing the activity, view model,
 * selected and excluded ids, request id, refresh holder and select-all and min/max states it was
 * built with. The string it receives is never read, so each call forwards the same captured
 * objects.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

class BatchErrorHandlerFirst(
    private val activity: FragmentActivity,
    private val cancelAssignActivity: CancelAssignActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val requestId: State<String>,
    private val refresh: Ref.ObjectRef<() -> Unit>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val minDelegate: MutableState<Int>,
    private val maxDelegate: MutableState<Int>
) :
    (String) -> Unit {
    /**
     * The holders themselves are passed rather than their current values.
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
