package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.JointClientData

// 从联名客户界面返回之后需要判断当前数据是编辑的还是新增的，新增的要放到新增列表里面，编辑的要将编辑的客户信息替换掉源客户信息
private class JointClientResultHandler(
    private val jointClients: SnapshotStateList<JointClientData>,
    private val vm: ClientInfoVM
) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // A cancelled result changes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            // This cast throws if the result has no newJointClient, even when index is missing.
            val newMyClient =
                result.data?.extras?.getSerializable("newJointClient") as JointClientData
            // An index of -1 means a new client, which is added to the end of both lists; any
            // other value replaces that position.
            when (val index = result.data?.extras?.getInt("index")) {
                null -> Unit

                -1 -> {
                    jointClients.add(newMyClient)
                    vm.clientInfo.value?.jointClientListVos?.add(newMyClient)
                }

                else -> {
                    // 编辑之后更新数据
                    jointClients[index!!] = newMyClient
                    // The same index must be valid in both lists, or this throws.
                    vm.clientInfo.value?.jointClientListVos?.set(index, newMyClient)
                }
            }
        }
    }
}
