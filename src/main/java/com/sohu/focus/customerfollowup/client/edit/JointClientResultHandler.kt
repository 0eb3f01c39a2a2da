/*
 * Handles the joint-client editor's result: on RESULT_OK it reads a serialized joint client and an
 * index from the extras. Index -1 appends the client to both the UI list and the view model's
 * client detail, and any other index replaces the entry at that position in both lists.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.JointClientData

/**
 * 处理联合客户结果
 */
internal class JointClientResultHandler(
    private val jointClients: SnapshotStateList<JointClientData>,
    private val vm: ClientInfoVM
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val bundle = if (it.data != null && it.data!!.extras != null) {
                it.data!!.extras!!
                    .getSerializable("newJointClient")
            } else {
                null
            }
            // The cast is unchecked, so this path expects the extras to carry a JointClientData
            // under "newJointClient".
            val newJointClient = bundle as JointClientData
            // getInt returns 0 for an absent "index" key, which leads to replacing the first
            // entry.
            val index = it.data?.extras?.getInt("index") ?: return
            if (index == -1) {
                // 新加数据
                jointClients.add(newJointClient)
                // 更新viewModel数据
                (vm.clientInfo.value as? ClientDetail)?.jointClientListVos?.add(newJointClient)
            } else {
                // 修改现有数据
                jointClients[index] = newJointClient
                // 更新viewModel数据
                (vm.clientInfo.value as? ClientDetail)?.jointClientListVos?.set(
                    index,
                    newJointClient
                )
            }
        }
    }
}
