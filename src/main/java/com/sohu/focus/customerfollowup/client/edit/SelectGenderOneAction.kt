/*
 * Click action that sets gender code 1 in both the selection state and the view model's client
 * info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

/**
 * 选择性别的操作
 */
internal class SelectGenderOneAction(
    private val vm: ClientInfoVM,
    private val genderState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        AddClientInfoActivity.setGenderState(genderState, 1)
        (vm.clientInfo.value!!).gender = 1
    }
}
