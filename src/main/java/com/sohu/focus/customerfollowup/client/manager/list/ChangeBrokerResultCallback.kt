/*
 * Acts on the number of selected clients who already have a consultant. It first closes the
 * progress dialog. It then either opens the multi-assign broker screen at once or asks the user to
 * confirm reassignment before opening it. The client count that is passed on and shown is capped
 * at 3000, so 4200 selected gives 3000 and 120 gives 120. Along with that count, the screen
 * receives copies of the adapter data and the excluded broker ids, the filter map and the
 * select-all flag.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

class ChangeBrokerResultCallback(private val activity: AssignTwoClientListActivity) : (Int) -> Unit {
    override fun invoke(sameBrokerClientNum: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        // With no selected client already assigned there is nothing to warn about, so the screen
        // opens directly.
        if (sameBrokerClientNum == 0) {
            activity.multiSelectBrokerLauncher.launch(
                MultiAssignBrokerActivity.newIntent(
                    activity,
                    if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!,
                    ArrayList(activity.outerAdapter.data),
                    activity.viewModel.filterFactorsMap,
                    activity.viewModel.isAllSelected.value!!,
                    ArrayList(activity.viewModel.excludeBrokerIds)
                )
            )
            activity.canClick = true
        } else {
            // The dialog states the capped number of clients to assign, how many of them already
            // have a consultant, and that those consultants will lose the client. Dismissing the
            // dialog also re-enables clicks.
            ConfirmDialog(activity.supportFragmentManager)
                .size(270, 154)
                .content(
                    "即将分配${if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!}位客户\n其中${sameBrokerClientNum}位已存在归属顾问，分配后原顾问将失去该客户",
                    activity.getColor(R.color.color_222222), 16
                )
                .leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                    // Cancel only re-enables clicks and launches nothing.
                    activity.canClick = true
                }
                .rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                    // Confirm launches the screen with the same arguments as the path with no
                    // overlap.
                    activity.multiSelectBrokerLauncher.launch(MultiAssignBrokerActivity.newIntent(
                        activity,
                        if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!,
                        ArrayList(activity.outerAdapter.data),
                        activity.viewModel.filterFactorsMap,
                        activity.viewModel.isAllSelected.value!!,
                        ArrayList(activity.viewModel.excludeBrokerIds)
                    ))
                    activity.canClick = true
                }
                .onDismiss(ChangeBrokerDismissCallback(activity))
                .show()
        }
    }
}
