/*
 * Removes the joint client at a fixed index, with no confirmation, from both the displayed state
 * list and the client info's joint client list.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.JointClientData

// 移除联名客户
private class RemoveJointClientAction(
    private val jointClients: SnapshotStateList<JointClientData>,
    private val index: Int,
    private val vm: ClientInfoVM
) : () -> Unit {
    override fun invoke() {
        jointClients.removeAt(index)
        vm.clientInfo.value?.jointClientListVos?.removeAt(index)
    }

}
