/*
 * Handles the add-joint-client button. When the view model allows it, the action opens
 * JointClientActivity in create mode, passing the phone numbers and card numbers already used by
 * the current joint clients. Otherwise it shows a toast. The result comes back through the
 * launcher that AddClientInfoActivity supplies, and a click statistic is posted whether or not the
 * screen was opened.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class AddJointClientClickAction(
    @JvmField val vm: ClientInfoVM,
    @JvmField val addJointClientLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    @JvmField val activity: AddClientInfoActivity,
    @JvmField val jointClients: SnapshotStateList<JointClientData>
) : Function0<Unit> {
    override fun invoke() {
        if (vm.allowAddJointClient.value as Boolean) {
            val intent: Intent = Intent(activity, JointClientActivity::class.java)
            // Index -1 marks a new entry, unlike the edit action, which passes the position of an
            // existing one.
            intent.putExtra("index", -1)
            intent.putStringArrayListExtra(
                "extra_exist_phone_list",
                activity.getExistPhoneList(jointClients.filter {
                    // Entries with a null or empty phone are dropped before the !! below, so the
                    // map never meets null.
                    !it.telephone.isNullOrEmpty()
                }.map {
                    it.telephone!!
                })
            )
            intent.putStringArrayListExtra(
                "extra_exist_card_num_list",
                activity.getExistCardNum(jointClients.filter {
                    !it.cardNum.isNullOrEmpty()
                }.map {
                    it.cardNum!!
                })
            )
            addJointClientLauncher.launch(intent)
        } else {
            ToastUtils.show("\u60a8\u6682\u65e0\u6dfb\u52a0\u8054\u540d\u5ba2\u6237\u6743\u9650")
        }
        StatisticsApi.getInstance().postClickEvent(
            Events.AddClientPage.toString(), activity.javaClass.getSimpleName(), "jointClient",
            "addJointBtn"
        )
    }
}
