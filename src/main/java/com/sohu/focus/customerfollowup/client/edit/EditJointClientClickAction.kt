/*
 * Opens JointClientActivity to edit the joint client at index, passing that entry as a
 * Serializable extra together with the phone and card numbers of the other joint clients. Unlike
 * the add action, it does no permission check, and it posts its click statistic after launching.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.JointClientData

import java.io.Serializable

internal class EditJointClientClickAction(
    @JvmField val addJointClientLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    @JvmField val activity: AddClientInfoActivity,
    @JvmField val index: Int,
    @JvmField val jointClient: JointClientData?,
    @JvmField val jointClients: SnapshotStateList<JointClientData>
) : Function0<Unit> {
    override fun invoke() {
        val intent: Intent = Intent(
            activity,
            JointClientActivity::class.java
        )
        intent.putExtra("index", index)
        intent.putExtra("data", jointClient as Serializable?)
        intent.putStringArrayListExtra(
            "extra_exist_phone_list",
            activity.getExistPhoneList(jointClients.filter {
                // The edited client's own phone is excluded so it does not clash with itself.
                // Because the match is by value, any other entry with the same phone is excluded
                // too. jointClient must be non-null once any entry has a non-empty phone, or the
                // !! throws.
                !it.telephone.isNullOrEmpty() && it.telephone != jointClient!!.telephone
            }.map {
                it.telephone!!
            })
        )
        intent.putStringArrayListExtra(
            "extra_exist_card_num_list",
            activity.getExistCardNum(jointClients.filter {
                // Card numbers are excluded the same way, with the same non-null requirement on
                // jointClient.
                !it.cardNum.isNullOrEmpty() && it.cardNum != jointClient!!.cardNum
            }.map {
                it.cardNum!!
            })
        )
        addJointClientLauncher.launch(intent)
        StatisticsApi.getInstance().postClickEvent(
            Events.AddClientPage.toString(), activity.javaClass.getSimpleName(), "jointClient",
            "editJointBtn"
        )
    }
}
