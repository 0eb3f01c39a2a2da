/*
 * Makes the tapped row the main phone when the project config explicitly allows phone updates and
 * the client's source and report flag permit it; otherwise shows a no-permission toast.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.utils.ToastUtils

class PhoneNumberMakeMainAction(val projectConfig: State<ProjectConfig?>, val vm: ClientInfoVM, val index: Int, val phoneList: SnapshotStateList<String>, val mainPhone: MutableState<Int>, val checkFlag: SnapshotStateList<Boolean>, val activity: EditClientInfoActivity) : () -> Unit{
    override fun invoke() {
        // Unlike the edit gate, a null config denies here, since only true passes.
        val phoneEit =
            projectConfig.value?.updatePhone == true && (vm.clientInfo.value!!.source != 9 && !vm.clientInfo.value!!.clientReport)
        if (!phoneEit) {
            ToastUtils.show("暂无权限")
            return
        }
        setMainPhoneNumber(vm, phoneList, mainPhone, checkFlag, activity, index)
    }
}
