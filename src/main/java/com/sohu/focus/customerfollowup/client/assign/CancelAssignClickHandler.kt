/*
 * Handles the batch cancel-assign tap. It ignores taps while the shared canClick flag is false and
 * shows a toast when no client is selected. Otherwise it clears the flag and launches a coroutine
 * that shows a progress dialog and calls CancelAssignVM.batchAdjustBrokerInfo with the selection.
 * That call also receives a ConfirmAssignDialogHandler and a DismissProgressAction, which share
 * the same flag and selection state.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import com.sohu.focus.kernel.KernelApp

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CancelAssignClickHandler(
    private val canClick: Ref.BooleanRef,
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    private val scope: CoroutineScope,
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val minDelegate: MutableState<Int>,
    private val maxDelegate: MutableState<Int>,
    private val multiSelectBrokerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // This guards against double taps. Once a request starts, the flag is false, so repeat
        // clicks return here until a holder of this ref sets it true again, as ClickFlagReset
        // does.
        if (!canClick.element) {
            return
        }
        // An empty map means no client is chosen. The flag stays true, so the user can select
        // clients and tap again.
        if (stateListMap.isEmpty()) {
            Toast.makeText(KernelApp.context, "请先选择客户", Toast.LENGTH_SHORT).show()
        } else {
            // The flag is cleared before launching so that a second tap during the coroutine hits
            // the early return above.
            canClick.element = false
            scope.launch {
                FixedProgressDialog.show(activity.supportFragmentManager)
                // The min/max range is only sent when everything is selected
                viewModel.batchAdjustBrokerInfo(
                    if (isAllSelectedDelegate.value) minDelegate.value else null,
                    if (isAllSelectedDelegate.value) maxDelegate.value else null,
                    clientIds,
                    excludeClientIds,
                    ConfirmAssignDialogHandler(
                        activity = activity,
                        multiSelectBrokerLauncher = multiSelectBrokerLauncher,
                        stateListMap = stateListMap,
                        clientIds = clientIds,
                        excludeClientIds = excludeClientIds,
                        viewModel = viewModel,
                        canClick = canClick,
                        isAllSelectedDelegate,
                        minDelegate,
                        maxDelegate
                    ),
                    DismissProgressAction(
                        activity = activity,
                        canClick = canClick
                    )
                )
            }
        }
    }
}
