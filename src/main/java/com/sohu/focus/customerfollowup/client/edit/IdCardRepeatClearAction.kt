/*
 * Success callback for the card number check: clears the repeat mark and sets checkEditFlag[5] to
 * true.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

class IdCardRepeatClearAction(
    private val vm: ClientInfoVM,
    private val isRepeat: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRepeat.value = false
        vm.checkEditFlag[5] = true
    }
}
