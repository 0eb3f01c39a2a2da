/*
 * Closes a dialog by setting the shared visibility flag to false when invoked.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState

internal class HideDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDialog.value = false
    }
}
