/*
 * Handles the count returned before a batch broker reassignment. It closes the fixed progress
 * dialog, then either reassigns straight away or asks the user to confirm first. Both paths show a
 * loading dialog and call batchAdjustBroker with the outer adapter's data. Errors go to
 * batchErrorHandle through a small callback object. Every exit sets canClick back to true.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

class AssignTwoClientListActivityPerformClearBrokerCountLambda(private val activity: AssignTwoClientListActivity) :
    (Int) -> Unit {
    override fun invoke(count: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        // Per the dialog text, count is how many selected customers already have a consultant, so
        // zero means nobody loses a customer and no warning is shown.
        if (count == 0){
            LoadingProcessDialog.show(activity.supportFragmentManager)
            activity.viewModel.batchAdjustBroker(
                activity.outerAdapter.data,
                error = AssignTwoClientListActivityPerformClearBrokerLambda1(activity)
            )
            activity.canClick = true
        }else{
            // The total shown is capped at 3000, so a selectCount of 4500 shows 3000 and 1200
            // shows 1200. selectCount.value must be non-null, or the !! throws.
            ConfirmDialog(activity.supportFragmentManager).size(270, 154).content(
                "即将分配${
                    if (activity.viewModel.selectCount.value!! >= 3000) 3000
                    else activity.viewModel.selectCount.value!!
                }位客户\n其中${count}位已存在归属顾问，调整后原顾问将失去该客户",
                activity.getColor(R.color.color_222222), 16
            ).leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                // Cancelling does no reassignment and only unlocks clicks again.
                activity.canClick = true
            }.rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                LoadingProcessDialog.show(activity.supportFragmentManager)
                activity.viewModel.batchAdjustBroker(
                    activity.outerAdapter.data,
                    error = AssignTwoClientListActivityPerformClearBrokerDialogLambda1(activity)
                )
                activity.canClick = true
            }.onDismiss(AssignTwoClientListActivityPerformClearBrokerCanClickLambda(activity)).show()
        }
    }
}
