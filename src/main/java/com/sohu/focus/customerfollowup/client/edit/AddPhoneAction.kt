/*
 * Click action that appends an empty phone slot to the edited list when the project config allows
 * it, and otherwise shows a no-permission toast.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.utils.ToastUtils

/**
 * 增加电话
 */
internal class AddPhoneAction(
    private val projectConfig: State<ProjectConfig?>,
    private val phoneList: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        // A null config also passes; only an explicit false blocks.
        if (projectConfig.value?.brokerEditClientAddPhone != false) {
            phoneList.add("")
        } else {
            ToastUtils.show("暂无权限")
        }
    }
}
