/*
 * Click callback that hides a dialog by setting its shown flag to false.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class AboutContentDismissDialog(
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        // The Ref is read on each call, so whichever state it holds at that time is the one
        // cleared.
        showDialog.element.value = false
    }
}
