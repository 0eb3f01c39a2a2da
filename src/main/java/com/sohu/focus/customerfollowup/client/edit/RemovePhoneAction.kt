/*
 * Remove action for one phone slot. It first keeps the main-phone index pointing at the right
 * number, then drops the number from the client's backup list and removes the slot.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 移除电话号码的操作
 */
internal class RemovePhoneAction(
    private val index: Int,
    private val vm: ClientInfoVM,
    private val phone: String,
    private val phoneList: SnapshotStateList<String>,
    private val mainPhoneState: MutableState<Int>,
    private val checkFlag: SnapshotStateList<Boolean>
) : () -> Unit {
    override fun invoke() {
        when {
            //移除主要电话
            index == AddClientInfoActivity.getMainPhoneIndex(
                mainPhoneState
            ) -> {
                // Removing the main phone makes slot 0 the main phone, chosen before the list
                // shrinks.
                AddClientInfoActivity.setMainPhoneNumber(
                    viewModel = vm,
                    phoneList = phoneList,
                    mainPhoneNumberState = mainPhoneState,
                    checkFlag = checkFlag,
                    index = 0
                )
            }
            // A removal before the main slot shifts it left by one; for example, with main 2,
            // removing slot 0 moves it to 1. Removals after the main slot need no change.
            index < AddClientInfoActivity.getMainPhoneIndex(mainPhoneState) -> {
                //移除电话在主要电话之前
                AddClientInfoActivity.setMainPhoneNumber(
                    viewModel = vm,
                    phoneList = phoneList,
                    mainPhoneNumberState = mainPhoneState,
                    checkFlag = checkFlag,
                    index = AddClientInfoActivity.getMainPhoneIndex(mainPhoneState) - 1
                )
            }
        }
        (vm.clientInfo.value!!).preTelList.remove(
            phone
        )
        phoneList[index] = ""
        phoneList.removeAt(index)
    }
}
