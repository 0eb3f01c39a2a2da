/*
 * Handles the check result that comes before batch-adjusting brokers. It closes the fixed progress
 * dialog, then either starts the adjustment at once or asks for confirmation first. Starting the
 * adjustment shows LoadingProcessDialog and calls viewModel.batchAdjustBroker with the adapter's
 * data, and both error handlers route failures to activity.batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.view.View

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import kotlin.math.min

internal class BatchAdjustResultHandler(private val activity: AssignThreeClientListActivity) : (Int) -> Unit {
    override fun invoke(validate: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        if (validate == 0) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // canClick is set to true as soon as batchAdjustBroker returns. The error callback
            // receives only the message string.
            activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
                BatchAdjustErrorHandler(activity).invoke(it)
            }
            activity.canClick = true
        } else {
            // The message uses the same count, capped at 3000, as the assign flow. validate is
            // shown as the number of clients whose current consultant will lose them, and
            // dismissing the dialog resets canClick.
            ConfirmDialog(activity.supportFragmentManager)
                    .size(270, 154)
                    .content("即将分配${min(activity.viewModel.selectCount.value!!, 3000)}位客户\n其中${validate}位已存在归属顾问，调整后原顾问将失去该客户", activity.getColor(R.color.color_222222), 16)
                    .leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                        onCancelClick(it)
                    }
                    .rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                        onConfirmClick(it)
                    }
                    .onDismiss(ResetCanClickAfterAdjust(activity))
                    .show()
        }
    }

    private fun onCancelClick(view: View) {
        activity.canClick = true
    }

    private fun onConfirmClick(view: View) {
        LoadingProcessDialog.show(activity.supportFragmentManager)
        activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
            BatchAdjustRetryErrorHandler(activity).invoke(it)
        }
        activity.canClick = true
    }
}
