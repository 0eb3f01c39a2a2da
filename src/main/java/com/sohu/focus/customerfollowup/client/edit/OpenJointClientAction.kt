/*
 * Launches the joint client activity for one joint client, passing its index, its data, several
 * fields of the current client info, and the phone and card numbers already used by the other
 * joint clients. The result comes back through the given activity result launcher.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.JointClientData

// 点击编辑或者新增联名客户的时候需要跳转到联名客户界面
internal class OpenJointClientAction(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: EditClientInfoActivity,
    private val index: Int,
    private val jointClient: JointClientData,
    private val vm: ClientInfoVM,
    private val jointClients: SnapshotStateList<JointClientData>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            activity,
            JointClientActivity::class.java
        )
        intent.putExtra("index", index)
        intent.putExtra("data", jointClient)
        vm.clientInfo.value?.id
        // Client info must be loaded here; each !! below throws if it is null.
        intent.putExtra(
            "clientId",
            vm.clientInfo.value!!.id
        )
        //客户来源
        intent.putExtra("source", vm.clientInfo.value!!.source)
        //注册手机号模式
        intent.putExtra("telType", vm.clientInfo.value!!.telType)
        intent.putExtra(
            "clientReport",
            vm.clientInfo.value!!.clientReport
        )
        //其他联名客户的手机号列表
        val existPhoneList = jointClients
            .filter { !it.telephone.isNullOrEmpty() && it.telephone != jointClient.telephone }
            .map { it.telephone!! }
        intent.putStringArrayListExtra(
            "extra_exist_phone_list",
            activity.getExistPhoneList(existPhoneList)
        )
        // 其他联名客户的卡号列表
        val existCardNumList = jointClients
            .filter { it.allCardNum != jointClient.allCardNum && !it.allCardNum.isNullOrEmpty() }
            .map { it.cardNum!! }
        intent.putStringArrayListExtra(
            "extra_exist_card_num_list",
            activity.getExistCardNum(existCardNumList)
        )
        // The screen's result goes to whatever callback the launcher was registered with.
        launcher.launch(intent)
    }
}
