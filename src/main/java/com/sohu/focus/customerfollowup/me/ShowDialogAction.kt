/*
 * Opens a dialog by setting the shared visibility flag to true when invoked.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDialog.value = true
    }
}
