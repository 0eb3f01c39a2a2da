/*
 * Shows a hint dialog when phone editing is refused by the setting or by the client's source or
 * report flag; otherwise it does nothing.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.ProjectConfig

class PhoneNumberEditGate(val enable: Boolean, val projectConfig: State<ProjectConfig?>, val vm: ClientInfoVM, val activity: EditClientInfoActivity) : () -> Unit {
    override fun invoke() {
        // enable overrides the config, and a null config counts as allowed.
        val phoneEit = enable || projectConfig.value?.updatePhone != false
        // Explain why editing is blocked: either the setting is off, or the client comes from a channel
        if (!phoneEit || !(vm.clientInfo.value!!.source != 9 && !vm.clientInfo.value!!.clientReport)) {
            // Example: source 3, not reported, setting off gives the settings hint; source 9 gives
            // the channel hint.
            val desc = if (vm.clientInfo.value!!.source != 9 && !vm.clientInfo.value!!.clientReport) {
                "若需修改客户手机号，请前往项目后台-系统配置中打开设置开关"
            } else {
                "获客来源为渠道管理或处于渠道报备中的客户不可修改手机号"
            }
            AccessHintDialog(desc).show(
                activity.supportFragmentManager, "CommonTipDialog"
            )
        }
    }
}
