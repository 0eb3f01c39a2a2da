/*
 * Click action that reopens RelationClientActivity for an existing related client, sending its
 * list position and current data. The reply arrives through the shared result launcher. A click
 * event is logged after the launch.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.RelatedClient

import java.io.Serializable

internal class RelationClientEditAction(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: AddClientInfoActivity,
    private val index: Int,
    private val jointClient: RelatedClient,
    private val relatedClients: SnapshotStateList<RelatedClient>,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, RelationClientActivity::class.java)
        // The position is sent so the returned result can be matched to the row being edited.
        intent.putExtra("index", index)
        intent.putExtra("data", jointClient)
        // Unlike the add action, the edited entry itself is also passed to getExistRelatedClient,
        // along with the current list.
        intent.putExtra("extra_exist_ids", activity.getExistRelatedClient(relatedClients, jointClient) as Serializable)
        launcher.launch(intent)
        StatisticsApi.getInstance().postClickEvent(
            Events.AddClientPage.toString(), activity.javaClass.simpleName, "relationClient",
            "editRelationBtn")
    }
}
