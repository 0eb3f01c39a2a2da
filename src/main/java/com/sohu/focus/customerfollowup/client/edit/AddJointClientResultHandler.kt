/*
 * Handles the result sent back from the related-client screen. It acts only on RESULT_OK, reading
 * a RelatedClient from the "newRelatedClient" extra and a position from the "index" extra. It then
 * writes that client to both the on-screen Compose list and the view model's relatedClientVos, so
 * that positions in the two lists stay matched.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.RelatedClient

internal class AddJointClientResultHandler(
    private val relatedClients: SnapshotStateList<RelatedClient>,
    private val vm: ClientInfoVM,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val newRelatedClient = result.data?.extras?.getSerializable("newRelatedClient") as RelatedClient
            result.data?.extras?.getInt("index")?.also {
                // -1 means a new client and appends it to both lists. Any other value replaces
                // that slot; for example, 2 overwrites the third entry in each list.
                if (-1 == it) {
                    relatedClients.add(newRelatedClient)
                    vm.clientInfo.value?.relatedClientVos?.add(newRelatedClient)
                } else {
                    relatedClients[it] = newRelatedClient
                    vm.clientInfo.value?.relatedClientVos?.set(it, newRelatedClient)
                }
            }
        }
    }
}
