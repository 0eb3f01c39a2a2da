/*
 * Handles the count passed in once work is done, then starts the broker multi-select screen with
 * the current selection. A count of 0 launches straight away, while any other count first shows a
 * confirmation dialog that names it. Each path ends with the shared canClick flag back at true,
 * whether the screen is launched or the dialog is cancelled or dismissed.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

import kotlin.jvm.internal.Ref

class ConfirmAssignDialogHandler(
    private val activity: FragmentActivity,
    private val multiSelectBrokerLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    private val stateListMap: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, ClientDetail?>,
    private val clientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val excludeClientIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    private val viewModel: CancelAssignVM,
    private val canClick: Ref.BooleanRef,
    private val isAllSelectedDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val minDelegate: androidx.compose.runtime.MutableState<Int>,
    private val maxDelegate: androidx.compose.runtime.MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Closed first in both branches, so the progress indicator does not sit over the launched
        // screen or the confirmation dialog.
        FixedProgressDialog.dismiss(activity.supportFragmentManager)

        when (count) {
            0 -> {
                // The selection size passed on is capped at 3000, so a map of 4200 entries sends
                // 3000. Min and max are sent only while all-selected is on; otherwise both are
                // null.
                multiSelectBrokerLauncher.launch(
                    MultiSelectBrokerActivity.newIntent(
                        activity,
                        if (stateListMap.size >= 3000) 3000 else stateListMap.size,
                        if (CancelAssignActivity.readIsAllSelected(isAllSelectedDelegate)) CancelAssignActivity.readMin(
                            minDelegate
                        ) else null,
                        if (CancelAssignActivity.readIsAllSelected(isAllSelectedDelegate)) CancelAssignActivity.readMax(
                            maxDelegate
                        ) else null,
                        clientIds,
                        excludeClientIds,
                        viewModel.filterFactorsMap
                    )
                )
                // Re-enabled right after the launch, without waiting for the launched screen's
                // result.
                canClick.element = true
            }
            else -> {
                // A non-zero count goes through a confirmation whose message shows the capped
                // selection size and the count.
                ConfirmDialog(activity.supportFragmentManager)
                    .size(270, 154)
                    .content(
                        "即将分配${if (stateListMap.size >= 3000) 3000 else stateListMap.size}位客户\n其中$count" + "位已存在归属顾问，分配后原顾问将失去该客户",
                        activity.getColor(R.color.color_222222),
                        16
                    )
                    .leftButton("取消", activity.getColor(R.color.color_999999), 16) { view ->
                        canClick.element = true
                    }
                    .rightButton("确定", activity.getColor(R.color.color_134AED), 16) { view ->
                        multiSelectBrokerLauncher.launch(
                            MultiSelectBrokerActivity.newIntent(
                                activity,
                                if (stateListMap.size >= 3000) 3000 else stateListMap.size,
                                if (CancelAssignActivity.readIsAllSelected(isAllSelectedDelegate)) CancelAssignActivity.readMin(
                                    minDelegate
                                ) else null,
                                if (CancelAssignActivity.readIsAllSelected(isAllSelectedDelegate)) CancelAssignActivity.readMax(
                                    maxDelegate
                                ) else null,
                                clientIds,
                                excludeClientIds,
                                viewModel.filterFactorsMap
                            )
                        )
                        // Confirming launches the same intent as the zero-count branch. Cancelling
                        // only re-enables clicks, and onDismiss does the same through
                        // ResetCanClickAction.
                        canClick.element = true
                    }
                    .onDismiss(
                        ResetCanClickAction(
                            canClick = canClick
                        )
                    )
                    .show()
            }
        }
    }
}
