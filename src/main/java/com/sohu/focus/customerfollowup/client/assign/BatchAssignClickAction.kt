/*
 * Handles the confirm tap on the multi-select broker screen. A tap while search results are open
 * only closes the search. Otherwise it counts the selected broker ids and either submits the batch
 * adjustment at once or submits it after a dialog. A shared Ref.BooleanRef blocks repeated taps:
 * it is cleared before any work starts and is set back to true by dialog dismissals and the
 * checkPop failure callback. It is also passed into requestBatchAdjustBroker. Selections flow from
 * stateListMap through getBrokerIds and getBrokerCount into the dialog text and the request.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.getBrokerCount
import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.getBrokerIds
import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so an instance can be passed directly wherever a click callback is
 * expected.
 */
class BatchAssignClickAction(
    private val canClick: Ref.BooleanRef,
    private val fragmentActivity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val showSearchResult: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val activity: MultiSelectBrokerActivity,
    private val scope: CoroutineScope,
    private val requestId: State<String>
) : () -> Unit {

    override fun invoke() {
        // In search mode the tap only leaves search and clears the query. canClick is left
        // untouched and nothing is submitted.
        if (showSearchResult.value) {
            showSearchResult.value = false
            inputText.value = ""
            return
        }

        // The flag is taken before branching, so a second tap during a dialog or the checkPop call
        // returns here. Every branch must hand it back somehow.
        if (!canClick.element) return
        canClick.element = false
        // For example, 0 or 1 id submits directly, 50 ids go through checkPop, and 150 ids show
        // the 100-broker cap dialog.
        when (getBrokerIds(stateListMap).size) {
            1, 0 -> requestBatchAdjustBroker(activity, canClick, scope, viewModel, stateListMap, requestId)
            in 2..100 -> {
                // The progress dialog covers the checkPop call, and both of its callbacks dismiss
                // it.
                FixedProgressDialog.show(fragmentActivity.supportFragmentManager)
                // The callback flag tells whether the confirmation prompt should still be shown
                viewModel.checkPop({
                    FixedProgressDialog.dismiss(fragmentActivity.supportFragmentManager)
                    if (it) {
                        ConfirmDialog(fragmentActivity.supportFragmentManager)
                            .size(270, 154)
                            .content(
                                "您已选择${
                                getBrokerCount(
                                    stateListMap
                                )
                            }位顾问\n系统将平均分配${activity.clientCount}位客户",
                                fragmentActivity.getColor(R.color.color_222222),
                                16
                            )
                            .leftButton("不再提醒", fragmentActivity.getColor(R.color.color_999999), 16) {
                                // setPop runs in a coroutine, and the request below is sent
                                // without waiting for it to finish.
                                scope.launch {
                                    viewModel.setPop(false)
                                }
                                requestBatchAdjustBroker(activity, canClick, scope, viewModel, stateListMap, requestId)
                            }
                            .rightButton("我知道了", fragmentActivity.getColor(R.color.color_134AED), 16) {
                                requestBatchAdjustBroker(activity, canClick, scope, viewModel, stateListMap, requestId)
                            }
                            .onDismiss { canClick.element = true }
                            .show()
                    } else {
                        requestBatchAdjustBroker(activity, canClick, scope, viewModel, stateListMap, requestId)
                    }
                }, {
                    // On the failure callback no request is sent, so the flag is released here to
                    // allow a retry.
                    FixedProgressDialog.dismiss(fragmentActivity.supportFragmentManager)
                    canClick.element = true
                })
            }
            else -> {
                // More than 100 ids produces a warning dialog. Continuing passes the same
                // stateListMap, with no trimming to 100 done in this method.
                ConfirmDialog(fragmentActivity.supportFragmentManager)
                    .size(270, 154)
                    .content(
                        "单次最多分配100位顾问\n" + "已选${getBrokerCount(stateListMap)}位，默认分配前100位",
                        fragmentActivity.getColor(R.color.color_222222),
                        16
                    )
                    .leftButton("重新选择", fragmentActivity.getColor(R.color.color_222222), 16) {
                        // Choosing to reselect only releases the flag. onDismiss also resets it
                        // when the dialog closes.
                        canClick.element = true
                    }
                    .rightButton("继续分配", fragmentActivity.getColor(R.color.color_134AED), 16) {
                        requestBatchAdjustBroker(activity, canClick, scope, viewModel, stateListMap, requestId)
                    }
                    .onDismiss { canClick.element = true }
                    .show()
            }
        }
    }
}
