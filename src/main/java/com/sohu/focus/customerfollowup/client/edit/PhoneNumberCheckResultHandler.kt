/*
 * Stores a remote phone-check result in the view model, then re-runs checkPhoneNumber over the
 * whole list.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert

import kotlin.Pair

class PhoneNumberCheckResultHandler(val vm: ClientInfoVM, val phone: String, val phoneList: SnapshotStateList<String>, val checkFlag: SnapshotStateList<Boolean>, val activity: EditClientInfoActivity) : (Pair<Boolean, CheckClientPhoneAlert?>) -> Unit{
    override fun invoke(result: Pair<Boolean, CheckClientPhoneAlert?>) {
        // Keyed by the phone captured when the check started, so a late reply lands under its own
        // number even if the row has changed.
        vm.checkClientPhoneAlert[phone] = result
        checkPhoneNumber(
            phoneList = phoneList,
            checkFlag = checkFlag,
            activity = activity,
            vm = vm
        )
    }
}
