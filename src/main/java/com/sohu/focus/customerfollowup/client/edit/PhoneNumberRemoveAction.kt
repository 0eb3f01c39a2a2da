/*
 * Deletes a phone row, first re-pointing the main phone so it still refers to a remaining number,
 * then dropping the number from the client's secondary list.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class PhoneNumberRemoveAction(val index: Int, val vm: ClientInfoVM, val phone: String, val phoneList: SnapshotStateList<String>, val mainPhone: MutableState<Int>, val checkFlag: SnapshotStateList<Boolean>, val activity: EditClientInfoActivity) : () -> Unit {
    override fun invoke() {
        if (index == getMainPhoneIndex(mainPhone)) {
            setMainPhoneNumber(vm, phoneList, mainPhone, checkFlag, activity, 0)
        } else if (index < getMainPhoneIndex(mainPhone)) {
            setMainPhoneNumber(vm, phoneList, mainPhone, checkFlag, activity, getMainPhoneIndex(mainPhone) - 1)
        }
        vm.clientInfo.value!!.preTelList.remove(phone)
        phoneList.removeAt(index)
    }
}
