/*
 * Stores each reported error string in a shared Compose state, replacing the previous one.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState

private class ErrorMessageSetterOne(
    private val errorMsg: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(error: String) {
        errorMsg.value = error
    }
}
