/*
 * Click action that makes the phone at a fixed index the main phone through the activity helper.
 * It uses the same add-phone permission as adding a phone, and without it a no-permission toast
 * appears.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.utils.ToastUtils

/**
 * 设置主要电话
 */
internal class SetMainPhoneAction(
    private val projectConfig: State<ProjectConfig?>,
    private val index: Int,
    private val vm: ClientInfoVM,
    private val phoneList: SnapshotStateList<String>,
    private val mainPhoneState: MutableState<Int>,
    private val checkFlag: SnapshotStateList<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only an explicit false in the config blocks; a config that is still null lets the change
        // through.
        if (projectConfig.value?.brokerEditClientAddPhone != false) {
            AddClientInfoActivity.setMainPhoneNumber(
                viewModel = vm,
                phoneList = phoneList,
                mainPhoneNumberState = mainPhoneState,
                checkFlag = checkFlag,
                index = index
            )
        } else {
            ToastUtils.show("暂无权限")
        }
    }
}
