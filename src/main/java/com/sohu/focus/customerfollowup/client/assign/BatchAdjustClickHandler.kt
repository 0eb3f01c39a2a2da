/*
 * Turns a tap on the batch adjust button into a guarded, two-step request. A shared boolean flag
 * blocks repeat taps, and the selection map must not be empty. A coroutine then shows a progress
 * dialog and asks the view model how many selected clients already have an owner. A zero count
 * adjusts straight away; otherwise a confirmation dialog must be accepted first. Both adjust paths
 * send the same range and id lists and hand the result to BatchErrorRetryCallback, while the
 * buttons and the second callback set the flag back to true.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import com.sohu.focus.kernel.KernelApp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 处理“批量调整”按钮的点击事件。
 * 先校验是否已选择客户，再查询其中已存在归属顾问的客户数；
 * 若有，则弹出确认弹窗，确认后调用 ViewModel 中的批量调整方法，否则直接调整。
 */
internal class BatchAdjustClickHandler(
    private val canClick: Ref.BooleanRef,
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    private val scope: CoroutineScope,
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val clientIds: SnapshotStateList<Int>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val isAllSelectedState: MutableState<Boolean>,
    private val minState: MutableState<Int>,
    private val maxState: MutableState<Int>,
    private val activityForSetSnack: CancelAssignActivity,
    private val requestId: State<String>,
    private val refresh: Ref.ObjectRef<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        // A false flag means an earlier tap is still being handled, so this tap is dropped with no
        // feedback.
        if (!canClick.element) return
        // An empty selection only shows a toast; the flag stays true, so the user can tap again
        // after choosing clients.
        if (stateListMap.isEmpty()) {
            Toast.makeText(KernelApp.context, "请先选择客户", Toast.LENGTH_SHORT).show()
        } else {
            // Cleared before the coroutine starts, so taps that arrive during the count query are
            // ignored.
            canClick.element = false
            scope.launch {
                val fm1 = activity.supportFragmentManager
                FixedProgressDialog.show(fm1)
                // Range bounds are sent only when all clients are selected; otherwise both are
                // null. The two id lists are passed in either case, and the same argument rule is
                // repeated in both adjust calls below.
                viewModel.batchAdjustBrokerInfo(
                    if (isAllSelectedState.value) minState.value else null,
                    if (isAllSelectedState.value) maxState.value else null,
                    clientIds,
                    excludeClientIds,
                    { count ->
                        val fm = activity.supportFragmentManager
                        // The count callback closes the progress dialog first, before either
                        // branch opens its own dialog.
                        FixedProgressDialog.dismiss(fm)
                        // No selected client has an existing owner, so the adjustment runs without
                        // asking for confirmation.
                        if (count == 0) {
                            val fm2 = activityForSetSnack.supportFragmentManager
                            // The loading dialog is shown on activityForSetSnack's fragment
                            // manager, unlike the progress dialog, which uses activity's.
                            LoadingProcessDialog.show(fm2)
                            viewModel.batchAdjustBroker(
                                if (isAllSelectedState.value) minState.value else null,
                                if (isAllSelectedState.value) maxState.value else null,
                                clientIds,
                                excludeClientIds
                            ) { result ->
                                BatchErrorRetryCallback(
                                    activity,
                                    activityForSetSnack,
                                    viewModel,
                                    clientIds,
                                    excludeClientIds,
                                    requestId,
                                    refresh,
                                    isAllSelectedState,
                                    minState,
                                    maxState
                                ).invoke(result)
                            }
                            // The flag is restored as soon as the adjust request is started,
                            // without waiting for the result that goes to BatchErrorRetryCallback.
                            canClick.element = true
                        } else {
                            val fm3 = activity.supportFragmentManager
                            // The dialog caps the displayed total at 3000, so 4500 selected
                            // entries show as 3000 and 120 show as 120, while count is shown as
                            // given. Cancel re-enables the button.
                            ConfirmDialog(fm3)
                                .size(270, 154)
                                .content(
                                    "即将分配${if (stateListMap.size < 3000) stateListMap.size else 3000}位客户\n其中${count}位已存在归属顾问，调整后原顾问将失去该客户",
                                    activity.getColor(R.color.color_222222),
                                    16
                                )
                                .leftButton(
                                    "取消",
                                    activity.getColor(R.color.color_999999),
                                    16
                                ) { canClick.element = true }
                                .rightButton(
                                    "确定",
                                    activity.getColor(R.color.color_134AED),
                                    16
                                ) {
                                    // Confirming runs the same adjust call and result handling as
                                    // the zero-count branch.
                                    val fm4 = activityForSetSnack.supportFragmentManager
                                    LoadingProcessDialog.show(fm4)
                                    viewModel.batchAdjustBroker(
                                        if (isAllSelectedState.value) minState.value else null,
                                        if (isAllSelectedState.value) maxState.value else null,
                                        clientIds,
                                        excludeClientIds
                                    ) { result ->
                                        BatchErrorRetryCallback(
                                            activity,
                                            activityForSetSnack,
                                            viewModel,
                                            clientIds,
                                            excludeClientIds,
                                            requestId,
                                            refresh,
                                            isAllSelectedState,
                                            minState,
                                            maxState
                                        ).invoke(result)
                                    }
                                    canClick.element = true
                                }
                                .onDismiss(ResetCanClickAction(canClick))
                                .show()
                        }
                    },
                    {
                        // The second callback to batchAdjustBrokerInfo closes the progress dialog
                        // and re-enables the button without opening any other dialog.
                        val fm = activity.supportFragmentManager
                        FixedProgressDialog.dismiss(fm)
                        canClick.element = true
                    }
                )
            }
        }
    }
}
