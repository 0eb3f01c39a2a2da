/*
 * Callback for a phone-alert check that stores the result in the view model's alert map under the
 * checked number, then re-runs the activity's phone validation.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert

/**
 * 检查电话号码警告的结果处理
 */
internal class CheckPhoneAlertResultHandler(
    private val vm: ClientInfoVM,
    private val phone: String,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val phoneList: SnapshotStateList<String>
) : (Pair<Boolean, CheckClientPhoneAlert?>) -> Unit {
    override fun invoke(alert: Pair<Boolean, CheckClientPhoneAlert?>) {
        vm.checkClientPhoneAlert[phone] = alert

        // Runs after the store, so the validation gets a view model that already holds this alert.
        AddClientInfoActivity.checkPhoneNumber(checkFlag, phoneList, vm)
    }
}
