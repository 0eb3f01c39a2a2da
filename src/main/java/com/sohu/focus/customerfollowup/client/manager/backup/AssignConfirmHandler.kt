/*
 * Handles the check before assigning selected clients to consultants, given `state`, which the
 * prompt uses as the count of selected clients that already have a consultant. A zero count opens
 * the multi-consultant screen through `multiSelectBrokerLauncher` right away. Any other count
 * first shows a confirm dialog and opens the screen only on confirm. Both paths pass the capped
 * selection count, the row list, the filter map, the select-all flag and the excluded consultant
 * ids. Each exit path resets `activity.canClick`.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.manager.list.MultiAssignBrokerActivity
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

internal class AssignConfirmHandler(private val activity: AssignClientListActivity) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        if (state == 0) {
            // The `ArrayList` constructors copy the rows and excluded ids, so the launched screen
            // gets lists that later changes to the adapter or view model lists do not alter.
            activity.multiSelectBrokerLauncher.launch(
                    MultiAssignBrokerActivity.newIntent(
                           activity,
                           (if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!),
                           ArrayList(activity.outerAdapter.data),
                           activity.viewModel.filterFactorsMap,
                           activity.viewModel.isAllSelected.value!!,
                           ArrayList(activity.viewModel.excludeBrokerIds)
                   )
            )
            activity.canClick = true
        } else {
            ConfirmDialog(activity.supportFragmentManager)
                .size(270, 154)
                .content("即将分配${if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!}位客户\n其中${state}位已存在归属顾问，分配后原顾问将失去该客户",
                        activity.getColor(R.color.color_222222), 16)
                .leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                    activity.canClick = true
                }
                .rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                    // Builds the same intent as the zero-count branch above, so the two must be
                    // kept in step.
                    activity.multiSelectBrokerLauncher.launch(
                        MultiAssignBrokerActivity.newIntent(
                           activity,
                           (if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!),
                           ArrayList(activity.outerAdapter.data),
                           activity.viewModel.filterFactorsMap,
                           activity.viewModel.isAllSelected.value!!,
                           ArrayList(activity.viewModel.excludeBrokerIds)
                        )
                   )
                    activity.canClick = true
                }
                .onDismiss { activity.canClick = true }
                .show()
        }
    }
}
