/*
 * Appends a blank phone row when the user asks for another number, but only once the main phone
 * row is filled and the project config does not deny adding phones.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.utils.ToastUtils

class PhoneNumberAddEmptyAction(val phoneList: SnapshotStateList<String>, val projectConfig: State<ProjectConfig?>, val mainPhone: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        if (phoneList[getMainPhoneIndex(mainPhone)].isEmpty()) {
            return
        }
        // A null config counts as allowed; only an explicit false blocks adding.
        val phoneAddEit = projectConfig.value?.brokerEditClientAddPhone != false
        if (!phoneAddEit) {
            ToastUtils.show("暂无权限")
            return
        }
        phoneList.add("")
    }
}
