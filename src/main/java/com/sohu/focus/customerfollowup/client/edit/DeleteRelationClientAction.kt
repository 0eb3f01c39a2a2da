/*
 * Removes the related client at index from both the on-screen list and the view model's
 * relatedClientVos, keeping their positions aligned. It then posts a delete-button click event
 * with this activity's simple class name.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.RelatedClient

internal class DeleteRelationClientAction(
    private val relatedClients: SnapshotStateList<RelatedClient>,
    private val index: Int,
    private val vm: ClientInfoVM,
    private val activity: EditClientInfoActivity,
) : () -> Unit {
    override fun invoke() {
        // index has to be valid in both lists, because each removeAt uses the same value.
        relatedClients.removeAt(index)
        vm.clientInfo.value?.relatedClientVos?.removeAt(index)
        StatisticsApi.instance.postClickEvent(
            Events.EditClientPage.toString(),
            activity.javaClass.simpleName,
            "relationClient",
            "deleteRelationBtn"
        )
    }
}
