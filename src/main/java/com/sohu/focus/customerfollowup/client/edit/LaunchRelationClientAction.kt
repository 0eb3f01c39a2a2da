/*
 * Opens RelationClientActivity through the launcher it is given, and the result goes to that
 * launcher's callback. The intent carries the list index, the client being edited (null for a new
 * one), the value from getExistRelatedClient under "extra_exist_ids", and the current client id.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.RelatedClient
import java.io.Serializable

internal class LaunchRelationClientAction(
    private val addJointClientLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: EditClientInfoActivity,
    private val index: Int,
    private val jointClient: RelatedClient?,
    private val relatedClients: SnapshotStateList<RelatedClient>,
    private val vm: ClientInfoVM,
) : () -> Unit {
    override fun invoke() {
        addJointClientLauncher.launch(Intent(activity, RelationClientActivity::class.java)
            .apply {
                putExtra("index", index)
                putExtra(
                    "data",
                    jointClient as Serializable?
                )
                putExtra(
                    "extra_exist_ids",
                    activity.getExistRelatedClient(
                        relatedClients,
                        jointClient
                    ) as Serializable
                )
                vm.clientInfo.value?.id
                // This requires clientInfo to be loaded; !! throws if its value is null.
                putExtra("clientId", vm.clientInfo.value!!.id)
            })
    }
}
