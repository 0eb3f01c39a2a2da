/*
 * Failure callback for vm.checkCardNum: it marks the card number as a repeat, shows the given
 * message and sets slot 5 of checkAddFlag false.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

internal class IdCardCheckFailedHandler(
    @JvmField val vm: ClientInfoVM,
    @JvmField val isRepeat: MutableState<Boolean>,
    @JvmField val failMessage: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        isRepeat.value = true
        failMessage.value = it
        vm.checkAddFlag[5] = false
    }
}
