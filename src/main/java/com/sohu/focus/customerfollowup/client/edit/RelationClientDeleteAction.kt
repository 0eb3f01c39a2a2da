/*
 * Click action that removes one related client, dropping it both from the Compose list and from
 * the view model's client data, then logs a delete-button click event.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.RelatedClient

internal class RelationClientDeleteAction(
    private val relatedClients: SnapshotStateList<RelatedClient>,
    private val index: Int,
    private val vm: ClientInfoVM,
    private val activity: AddClientInfoActivity,
) : () -> Unit {
    override fun invoke() {
        // Throws IndexOutOfBoundsException if the index was captured before earlier removals
        // shifted the list.
        relatedClients.removeAt(index)
        // Assumes both lists hold the same entries in the same order. If clientInfo or its list is
        // null, only the UI list changes.
        vm.clientInfo.value?.relatedClientVos?.removeAt(index)
        StatisticsApi.getInstance().postClickEvent(
            Events.AddClientPage.toString(), activity.javaClass.simpleName, "relationClient",
            "deleteRelationBtn")
    }
}
