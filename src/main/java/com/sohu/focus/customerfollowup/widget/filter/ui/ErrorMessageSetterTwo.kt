/*
 * Overwrites the shared error message state with each error string it receives, so readers
 * recompose.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState

private class ErrorMessageSetterTwo(
    private val errorMsg: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(error: String) {
        errorMsg.value = error
    }
}
