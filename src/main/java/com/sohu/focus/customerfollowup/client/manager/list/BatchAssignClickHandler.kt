/*
 * Handles a click on the batch-assign action, written as a no-argument function object. If a
 * search result is showing, the click only leaves search mode and clears the input text. Otherwise
 * a shared Ref.BooleanRef flag blocks repeated clicks, and the number of selected broker ids picks
 * the path. With 0 or 1 ids the request starts at once. With 2 to 100 ids, checkPop first decides
 * whether to show a reminder dialog. With more than 100 ids, a confirm dialog asks before going
 * on. Every path hands the same canClick flag, scope, view model, selection map and requestId to
 * requestBatchAdjustBroker.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class BatchAssignClickHandler(
    private val canClick: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val viewModel: ManagerTwoClientViewModel,
    private val showSearchResultDelegate: MutableState<Boolean>,
    private val inputTextDelegate: MutableState<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val multiAssignActivity: MultiAssignBrokerActivity,
    private val scope: CoroutineScope,
    private val requestId: State<String>,
) : () -> Unit {
    override fun invoke() {
        // A visible search result takes priority, so this click is used up leaving search mode and
        // starts no assignment.
        if (showSearchResultDelegate.value) {
            showSearchResultDelegate.value = false
            inputTextDelegate.value = ""
        } else {
            if (canClick.element.not()) {
                return
            }
            // The flag is cleared before any dialog or request, so a second click during the check
            // or request returns at the check above. The dialog dismiss handlers and the checkPop
            // failure callback set it back to true.
            canClick.element = false
            // For example, ids for 150 selected brokers give a size of 150, which takes the final
            // branch.
            val size = MultiAssignBrokerActivity.SelectBrokerContent.getBrokerIds(stateListMap).size
            if (size == 1 || size == 0) {
                MultiAssignBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker(
                    multiAssignActivity, canClick, scope, viewModel, stateListMap, requestId
                )
            } else if (size in 2..100) {
                // Ask the view model whether the even-distribution reminder should be shown first
                FixedProgressDialog.show(activity.supportFragmentManager)
                // The first lambda gets whether to show the reminder. The second runs on failure:
                // it closes the progress dialog and enables clicks again.
                viewModel.checkPop({ isPop ->
                    FixedProgressDialog.dismiss(activity.supportFragmentManager)
                    if (isPop) {
                        ConfirmDialog(activity.supportFragmentManager).size(270, 154)
                            .content(
                                "您已选择${MultiAssignBrokerActivity.SelectBrokerContent.getBrokerCount(stateListMap)}位顾问\n系统将平均分配${multiAssignActivity.clientCount}位客户",
                                activity.getColor(R.color.color_222222),
                                16
                            ).leftButton("不再提醒", activity.getColor(R.color.color_999999), 16) {
                                // setPop runs in a coroutine on scope, so the request below starts
                                // without waiting for the setting to be saved.
                                scope.launch {
                                    viewModel.setPop(false)
                                }
                                MultiAssignBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker(
                                    multiAssignActivity, canClick, scope, viewModel, stateListMap, requestId
                                )
                            }.rightButton("我知道了", activity.getColor(R.color.color_134AED), 16) {
                                MultiAssignBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker(
                                    multiAssignActivity, canClick, scope, viewModel, stateListMap, requestId
                                )
                            }.onDismiss {
                                // Dismissing the reminder dialog enables clicks again.
                                canClick.element = true
                            }.show()
                    } else {
                        MultiAssignBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker(
                            multiAssignActivity, canClick, scope, viewModel, stateListMap, requestId
                        )
                    }
                }, {
                    FixedProgressDialog.dismiss(activity.supportFragmentManager)
                    canClick.element = true
                })
            } else {
                // With more than 100 ids, the user can choose to reselect, which only enables
                // clicks again, or to continue with the request.
                ConfirmDialog(activity.supportFragmentManager).size(270, 154)
                    .content(
                        "单次最多分配100位顾问\n已选${MultiAssignBrokerActivity.SelectBrokerContent.getBrokerCount(stateListMap)}位，默认分配前100位",
                        activity.getColor(R.color.color_222222),
                        16
                    ).leftButton("重新选择", activity.getColor(R.color.color_222222), 16) {
                        canClick.element = true
                    }.rightButton("继续分配", activity.getColor(R.color.color_134AED), 16) {
                        MultiAssignBrokerActivity.SelectBrokerContent.requestBatchAdjustBroker(
                            multiAssignActivity, canClick, scope, viewModel, stateListMap, requestId
                        )
                    }.onDismiss {
                        canClick.element = true
                    }.show()
            }
        }
    }
}
