/*
 * Opens the batch range dialog, seeding it with the lower bound, an upper bound and the total
 * count, and wires its result to a ClientSelectionDialogCallback over the same shared selection
 * state.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.data.ClientDetail

import kotlin.jvm.internal.Ref

class BatchSelectClickAction(
    private val canClick: Ref.BooleanRef,
    private val totalCount: androidx.compose.runtime.State<Int?>,
    private val activity: FragmentActivity,
    private val minDelegate: androidx.compose.runtime.MutableState<Int>,
    private val maxDelegate: androidx.compose.runtime.MutableState<Int>,
    private val stateListMap: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, ClientDetail?>,
    private val clientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val excludeClientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val isAllSelectedDelegate: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Ignored while the shared canClick flag is false.
        if (!canClick.element) return
        BatchViewSelectDialog(
            CancelAssignActivity.readMin(minDelegate),
            if (CancelAssignActivity.readMax(maxDelegate) == 0) totalCount.value!! else CancelAssignActivity.readMax(
                maxDelegate
            ),
            totalCount.value!!,
            ClientSelectionDialogCallback(
                stateListMap,
                clientIds,
                excludeClientIds,
                minDelegate,
                maxDelegate,
                isAllSelectedDelegate
            )
        ).show(activity.supportFragmentManager, "javaClass")
    }
}
