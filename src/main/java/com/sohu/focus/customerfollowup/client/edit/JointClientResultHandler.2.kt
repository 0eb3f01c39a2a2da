package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.RelatedClient

internal class JointClientResultHandler(
    private val relatedClients: SnapshotStateList<RelatedClient>,
    private val vm: ClientInfoVM,
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        //联系人
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.extras?.getSerializable("newRelatedClient").let { client ->
                client as RelatedClient
                val index = it.data?.extras?.getInt("index")
                // -1 appends to both lists, any other index replaces that slot, keeping the UI
                // list and the view-model list aligned. A missing index gives null, which falls to
                // the else branch and throws.
                if (index == -1) {
                    relatedClients += client
                    vm.clientInfo.value?.relatedClientVos?.add(client)
                } else {
                    relatedClients[index!!] = client
                    vm.clientInfo.value?.relatedClientVos?.set(index, client)
                }
            }
        }
    }
}
