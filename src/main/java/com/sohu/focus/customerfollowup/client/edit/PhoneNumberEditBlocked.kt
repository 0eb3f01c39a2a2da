/*
 * Shows why a client's phone number cannot be edited, choosing one of two dialogs from the
 * client's source and report flag.
 */
package com.sohu.focus.customerfollowup.client.edit

class PhoneNumberEditBlocked(val vm: ClientInfoVM, val activity: EditClientInfoActivity) : () -> Unit{
    override fun invoke() {
        (vm.clientInfo.value!!.source != 9 && !vm.clientInfo.value!!.clientReport).also { phoneEit ->
            if (phoneEit) {
                // Reached when source is not 9 and clientReport is false; any other client gets
                // the channel dialog below.
                CommonBottomExplainDialog(
                    "无法完善客户手机号",
                    "该客户由经纪人隐号报备获得，无法直接编辑手机号，请联系经纪人完善客户手机号"
                ).show(activity.supportFragmentManager, null)
            } else {
                val desc = "获客来源为渠道管理或处于渠道报备中的客户不可修改手机号"
                AccessHintDialog(desc).show(
                    activity.supportFragmentManager, "CommonTipDialog"
                )
            }
        }
    }
}
