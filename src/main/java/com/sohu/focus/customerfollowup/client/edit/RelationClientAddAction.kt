/*
 * Click action that starts RelationClientActivity to add a new related client, using the screen's
 * result launcher so the reply comes back to the launcher's callback, then logs an add-button
 * click event.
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

internal class RelationClientAddAction(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: AddClientInfoActivity,
    private val relatedClients: SnapshotStateList<RelatedClient>,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, RelationClientActivity::class.java)
        // Passes -1 rather than a list position; the edit action passes the real index of the row
        // it edits.
        intent.putExtra("index", -1)
        // The cast picks the Serializable overload of putExtra. If the list returned at runtime is
        // not Serializable, the cast throws ClassCastException before anything is launched.
        intent.putExtra("extra_exist_ids", activity.getExistRelatedClient(relatedClients) as Serializable)
        launcher.launch(intent)
        StatisticsApi.getInstance().postClickEvent(
            Events.AddClientPage.toString(), activity.javaClass.simpleName, "relationClient",
            "addRelationBtn")
    }
}
