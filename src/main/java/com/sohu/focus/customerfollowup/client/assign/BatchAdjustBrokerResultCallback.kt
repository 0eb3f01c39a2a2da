/*
 * Invoked with a string it ignores, this callback asks CancelAssignVM for the outcome of the batch
 * broker adjustment named by the current request id. It also hands over a BatchErrorRetryCallback
 * built from the same shared selection state, so a failed lookup goes back into the error-dialog
 * handling.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref

/**
 * Holds the same selection, range and refresh state that the error callbacks need, so it can
 * rebuild BatchErrorRetryCallback on each call.
 */
internal class BatchAdjustBrokerResultCallback(
    private val viewModel: CancelAssignVM,
    private val requestId: State<String>,
    private val activity: FragmentActivity,
    private val cancelAssignActivity: CancelAssignActivity,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val refresh: Ref.ObjectRef<() -> Unit>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val minDelegate: MutableState<Int>,
    private val maxDelegate: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Reads requestId at call time, not at construction, so the id used is the latest one
        // stored in the State.
        viewModel.getBatchAdjustBrokerResult(
            requestId.value!!,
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
}
