/*
 * Keeps the phone number state to at most eleven characters of the CommonUtils.filterUnNumber
 * output on each edit.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.utils.CommonUtils

class PhoneNumberChangeListener(
    private val phoneNumber: MutableState<String>
): Function1<String, Unit> {
    override fun invoke(input: String) {
        var str = CommonUtils.filterUnNumber(input)
        // A 13-character filtered result keeps only its first 11.
        if (str.length > 11) {
            str = str.substring(0, 11)
        }
        phoneNumber.value = str
    }
}
