/*
 * When the field loses focus, shows a short toast if a non-empty phone number fails
 * CommonUtils.checkPhoneNumber; the state itself is never changed.
 */
package com.sohu.focus.customerfollowup.login

import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.kernel.KernelApp

class PhoneNumberFocusListener(
    private val phoneNumber: MutableState<String>
): Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        // Gaining focus does nothing, and an empty field is not flagged, so clearing it raises no
        // toast.
        if (!it.isFocused) {
            if (phoneNumber.value.isNotEmpty() && !CommonUtils.checkPhoneNumber(phoneNumber.value)){
                Toast.makeText(KernelApp.context, "请输入正确的手机号码",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
