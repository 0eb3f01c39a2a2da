/*
 * Delete action for one joint client that removes the entry at a fixed index from the UI list and
 * the view model's client detail, then posts a click statistic.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.JointClientData

/**
 * 删除联合客户的操作
 */
internal class DeleteJointClientAction(
    private val jointClients: SnapshotStateList<JointClientData>,
    private val index: Int,
    private val vm: ClientInfoVM,
    private val activity: AddClientInfoActivity
) : () -> Unit {
    override fun invoke() {
        jointClients.removeAt(index)
        val cli = vm.clientInfo.value as? ClientDetail
        // The view-model list is trimmed at the same index, so both lists must stay aligned; if
        // clientInfo is not a ClientDetail or its list is null, only the UI list changes.
        cli?.jointClientListVos?.removeAt(index)
        StatisticsApi.instance.postClickEvent(
            Events.AddClientPage.toString(),
            activity.javaClass.simpleName,
            "jointClient",
            "deleteJointBtn"
        )
    }
}
