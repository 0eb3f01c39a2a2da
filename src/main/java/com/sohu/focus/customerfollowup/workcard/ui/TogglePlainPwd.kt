/*
 * Returns a click callback that inverts the shared plainPwd flag each time it runs.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState

fun TogglePlainPwd(plainPwd: MutableState<Boolean>): () -> Unit {
    return {
        plainPwd.value = !plainPwd.value
    }
}
