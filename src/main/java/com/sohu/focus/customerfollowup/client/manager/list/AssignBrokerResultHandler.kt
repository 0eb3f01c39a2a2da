/*
 * Handles the check result that comes before assigning brokers in AssignThreeClientListActivity.
 * It first closes the fixed progress dialog, then either opens MultiAssignBrokerActivity at once
 * or asks for confirmation. The validate value picks the path, and zero skips the confirmation.
 * Every path ends with the activity's canClick flag set back to true, whether by launching,
 * cancelling, confirming or dismissing the dialog.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.view.View

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import kotlin.math.min

internal class AssignBrokerResultHandler(private val activity: AssignThreeClientListActivity) : (Int) -> Unit {
    override fun invoke(validate: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        if (validate == 0) {
            // The count passed is selectCount capped at 3000, so 4500 selected clients are sent as
            // 3000. The !! calls throw if selectCount or isAllSelected hold no value. New
            // ArrayLists are built from the adapter data and the excluded IDs for the intent.
            activity.multiSelectBrokerLauncher.launch(MultiAssignBrokerActivity.newIntent(
                    activity,
                    min(activity.viewModel.selectCount.value!!, 3000),
                    ArrayList(activity.outerAdapter.data),
                    activity.viewModel.filterFactorsMap,
                    activity.viewModel.isAllSelected.value!!,
                    ArrayList(activity.viewModel.excludeBrokerIds)))
            activity.canClick = true
        } else {
            // A nonzero validate appears in the message as the number of clients that already have
            // a consultant and will lose that consultant. Dismissing the dialog restores canClick
            // through ResetCanClickAfterAssign.
            ConfirmDialog(activity.supportFragmentManager)
                    .size(270, 154)
                    .content("即将分配${min(activity.viewModel.selectCount.value!!, 3000)}位客户\n其中${validate}位已存在归属顾问，分配后原顾问将失去该客户",
                            activity.getColor(R.color.color_222222), 16)
                    .leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                        onCancelClick(it)
                    }
                    .rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                        onConfirmClick(it)
                    }
                    .onDismiss(ResetCanClickAfterAssign(activity))
                    .show()
        }
    }

    private fun onCancelClick(view: View) {
        activity.canClick = true
    }

    private fun onConfirmClick(view: View) {
        // This is the same launch as the zero-validate path, reached only after the user taps the
        // right button.
        activity.multiSelectBrokerLauncher.launch(MultiAssignBrokerActivity.newIntent(
                activity,
                min(activity.viewModel.selectCount.value!!, 3000),
                ArrayList(activity.outerAdapter.data),
                activity.viewModel.filterFactorsMap,
                activity.viewModel.isAllSelected.value!!,
                ArrayList(activity.viewModel.excludeBrokerIds)))
        activity.canClick = true
    }
}
