/*
 * Keeps the captcha state to at most six characters of the CommonUtils.filterUnNumber output on
 * each edit.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.utils.CommonUtils

class CaptchaChangeListener(
    private val captcha: MutableState<String>
): Function1<String, Unit> {
    override fun invoke(input: String) {
        var str = CommonUtils.filterUnNumber(input)
        // A filtered result of 8 characters keeps only its first 6.
        if (str.length > 6) {
            str = str.substring(0, 6)
        }
        captcha.value = str
    }
}
