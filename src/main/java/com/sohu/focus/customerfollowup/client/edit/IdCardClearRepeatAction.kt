/*
 * Success callback for vm.checkCardNum, the reverse of IdCardCheckFailedHandler: it clears the
 * repeat marker and sets slot 5 of checkAddFlag true.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

internal class IdCardClearRepeatAction(
    @JvmField val vm: ClientInfoVM,
    @JvmField val isRepeat: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isRepeat.value = false
        vm.checkAddFlag[5] = true
    }
}
