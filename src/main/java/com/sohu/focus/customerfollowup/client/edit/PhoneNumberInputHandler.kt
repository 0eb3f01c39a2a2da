/*
 * Handles typing in one phone row: it cleans the text and stores it in the list, and for a valid
 * or empty number mirrors it into the client's main telephone or its secondary list, starting a
 * remote check when valid. Partial numbers change only the row.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.utils.CommonUtils

class PhoneNumberInputHandler(val index: Int, val phoneList: SnapshotStateList<String>, val vm: ClientInfoVM, val checkFlag: SnapshotStateList<Boolean>, val activity: EditClientInfoActivity, val mainPhone: MutableState<Int>) : (String) -> Unit{
    override fun invoke(it: String) {
        // The row may have been removed since this handler was built, so a stale index is ignored.
        if (index > phoneList.size - 1) {
            return
        }
        var v = CommonUtils.filterUnNumber(it)
        // Keeps at most 11 characters; a 13-digit result keeps its first 11.
        if (v.length > 11) {
            v = v.substring(0, 11)
        }
        phoneList[index] = v
        if (CommonUtils.checkPhoneNumber(v)) {
            vm.checkClientPhoneNew(vm.clientInfo.value?.id, clientPhone = v, listener = PhoneNumberCheckResultHandler(vm, v, phoneList, checkFlag, activity))
            if (index == getMainPhoneIndex(
                    mainPhone
                )
            ) {
                vm.clientInfo.value!!.telephone = v
            } else {
                // Rebuilt from all non-empty rows minus the main number; remove drops only the
                // first match.
                vm.clientInfo.value!!.preTelList.also { telList ->
                    telList.clear()
                    telList.addAll(
                        phoneList.filter { it.isNotEmpty() }
                    )
                    telList.remove(vm.clientInfo.value!!.telephone)
                }
            }
        }
        if (v.isEmpty()) {
            if (index == getMainPhoneIndex(mainPhone)) {
                vm.clientInfo.value!!.telephone = v
            } else {
                phoneList[index] = ""
                vm.clientInfo.value!!.preTelList.also { telList ->
                    telList.clear()
                    telList.addAll(
                        phoneList.filter { it.isNotEmpty() }
                    )
                    telList.remove(vm.clientInfo.value!!.telephone)
                }
            }
        }
    }
}
