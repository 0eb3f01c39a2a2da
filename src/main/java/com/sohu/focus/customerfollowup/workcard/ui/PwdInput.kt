/*
 * Returns a callback that stores each new string into the shared password state.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState

fun PwdInput(pwd: MutableState<String>): (String) -> Unit {
    return {
        pwd.value = it
    }
}
