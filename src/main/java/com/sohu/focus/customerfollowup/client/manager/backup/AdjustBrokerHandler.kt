/*
 * Decides how a batch consultant adjustment starts once the progress dialog closes, given `state`,
 * which the prompt uses as the count of selected clients that already have a consultant. A zero
 * count starts `batchAdjustBroker` on the adapter rows right away. Any other count first shows a
 * confirm dialog and starts the same call only on confirm. Every path resets `activity.canClick`,
 * so the activity's actions work again afterwards.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

/**
 * Implemented as a plain `(Int) -> Unit` so it can be passed wherever the view model expects a
 * state callback.
 */
internal class AdjustBrokerHandler(private val activity: AssignClientListActivity) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        if (state == 0) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // `batchErrorHandle` runs as the completion callback, with a loading dialog shown just
            // before.
            activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
                activity.batchErrorHandle()
            }
            activity.canClick = true
        } else {
            ConfirmDialog(activity.supportFragmentManager)
                .size(270, 154)
                .content("即将分配${if (activity.viewModel.selectCount.value!! >= 3000) 3000 else activity.viewModel.selectCount.value!!}位客户\n其中${state}位已存在归属顾问，调整后原顾问将失去该客户",
                    activity.getColor(R.color.color_222222), 16)
                .leftButton("取消", activity.getColor(R.color.color_999999), 16) {
                    activity.canClick = true
                }
                .rightButton("确定", activity.getColor(R.color.color_134AED), 16) {
                    LoadingProcessDialog.show(activity.supportFragmentManager)
                    activity.viewModel.batchAdjustBroker(activity.outerAdapter.data) {
                        activity.batchErrorHandle()
                    }
                    activity.canClick = true
                }
                .onDismiss { activity.canClick = true }
                .show()
        }
    }
}
