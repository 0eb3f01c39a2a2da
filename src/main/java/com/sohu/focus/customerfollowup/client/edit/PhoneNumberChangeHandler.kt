/*
 * Phone-field change listener for one list slot: it strips non-digits, caps the number at 11
 * digits and stores it back in the list. A number that passes the phone check starts a server
 * alert check and is written either as the client's main telephone or into the rebuilt backup
 * list. An emptied number clears its cached alert and the matching main or backup entry.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.utils.CommonUtils

/**
 * 电话号码变化的事件回调
 */
internal class PhoneNumberChangeHandler(
    private val index: Int,
    private val phoneList: SnapshotStateList<String>,
    private val vm: ClientInfoVM,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val mainPhoneState: MutableState<Int>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Ignores events for a slot that has already been removed from the list.
        if (index <= phoneList.size - 1) {
            //过滤除数字以外的符号
            val number = CommonUtils.filterUnNumber(it)

            // For example, the 12 digits "123456789012" are cut to "12345678901".
            val newNumber = if (number.length > 11) {
                number.substring(0, 11)
            } else {
                number
            }
            phoneList[index] = newNumber
            //检查是否是手机号码
            if (CommonUtils.checkPhoneNumber(newNumber)) {
                vm.checkClientPhoneNew(
                    telephone = newNumber,
                    callback = CheckPhoneAlertResultHandler(vm, newNumber, checkFlag, phoneList = phoneList)
                )
                //如果是主要电话号码
                if (index == AddClientInfoActivity.getMainPhoneIndex(mainPhoneState)) {
                    (vm.clientInfo.value!!).telephone = newNumber
                } else {
                    //否则是预留号码
                    val preNumberList = (vm.clientInfo.value!!).preTelList
                    // The backup list is rebuilt from every non-empty slot, then one copy of the
                    // current main number is dropped, so it holds the other numbers.
                    preNumberList.clear()
                    //保存预留号码队列
                    preNumberList.addAll(phoneList.filter {
                        it.isNotEmpty()
                    })
                    //移除最新的主要电话号码
                    preNumberList.remove((vm.clientInfo.value!!).telephone)
                }
            }
            // Empty input fails the phone check above and is handled here.
            if (newNumber.isEmpty()) {
                vm.checkClientPhoneAlert.remove(phoneList[index])
                //主要号码为空
                if (index == AddClientInfoActivity.getMainPhoneIndex(mainPhoneState)) {
                    (vm.clientInfo.value!!).telephone = newNumber
                } else {
                    //否则是预留号码为空，需要移除
                    phoneList[index] = ""
                    val preNumberList = (vm.clientInfo.value!!).preTelList
                    preNumberList.clear()
                    //保存预留号码队列
                    preNumberList.addAll(phoneList.filter {
                        it.isNotEmpty()
                    })
                    //移除最新的主要电话号码
                    preNumberList.remove((vm.clientInfo.value!!).telephone)
                }
            }
        }
    }
}
