/*
 * Deletes the joint client at a fixed index after confirmation. With deletion allowed by the view
 * model, a confirm dialog is shown and its right button removes that index from both the displayed
 * state list and the client info's joint client list; otherwise a no-permission toast appears.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog

// 确认删除联名客户
internal class ConfirmRemoveJointClientAction(
    private val vm: ClientInfoVM,
    private val activity: EditClientInfoActivity,
    private val jointClients: SnapshotStateList<JointClientData>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Permission is read when the action runs, not when it is built.
        if (vm.allowDeleteJointClient.value) {
            ConfirmDialog(activity.supportFragmentManager, true)
                .size(270, 134)
                .title("删除联名客户", activity.getColor(R.color.color_222222), 16, bold = true)
                .content("是否确认删除联名客户？", activity.getColor(R.color.color_666666), 16)
                .leftButton("取消", activity.getColor(R.color.color_999999), 16)
                .rightButton(
                    "确定", activity.getColor(R.color.color_134AED), 16
                ) {
                    // Runs only on confirm; cancelling leaves both lists unchanged.
                    jointClients.removeAt(index)
                    vm.clientInfo.value?.jointClientListVos?.removeAt(index)
                }
                .show()
        } else
            ToastUtils.show("您暂无删除联名客户权限")
    }
}
