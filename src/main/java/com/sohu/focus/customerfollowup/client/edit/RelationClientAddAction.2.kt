package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.RelatedClient

import java.io.Serializable

/**
 * Launches the related-client picker. The result comes back through addJointClientLauncher.
 */
class RelationClientAddAction(
    val addJointClientLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val activity: EditClientInfoActivity, val relatedClients: SnapshotStateList<RelatedClient>, val vm: ClientInfoVM) : () -> Unit {
    override fun invoke() {
        addJointClientLauncher.launch(
            Intent(
                activity,
                RelationClientActivity::class.java
            ).apply {
                // Index -1 marks a new relation rather than an edit of an existing row.
                putExtra(
                    "index",
                    -1
                )
                // Passes the ids already related so the picker can exclude them. The list must be
                // Serializable for the extra.
                putExtra(
                    "extra_exist_ids",
                    activity.getExistRelatedClient(
                        relatedClients
                    ) as Serializable
                )

                val clientId = vm.clientInfo.value?.id
                // Read with !!, so this throws if clientInfo has no value when the picker is
                // opened.
                putExtra(
                    "clientId",
                    vm.clientInfo.value!!.id
                )
            }
        )
    }
}
