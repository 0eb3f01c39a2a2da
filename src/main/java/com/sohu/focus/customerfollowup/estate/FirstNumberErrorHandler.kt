/*
 * Error callback that stores the first number field's error text in a shared mutable state.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

class FirstNumberErrorHandler(private val errorMsg: MutableState<String>) : (String) -> Unit {
    override fun invoke(error: String) {
        errorMsg.value = error
    }
}
