/*
 * Sets the phone number state to an empty string whenever it is invoked.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.runtime.MutableState

class ClearPhoneNumberAction(
    private val phoneNumber: MutableState<String>
): Function0<Unit> {
    override fun invoke() {
        phoneNumber.value = ""
    }
}
