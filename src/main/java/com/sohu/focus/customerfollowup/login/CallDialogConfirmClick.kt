/*
 * Wraps a confirm callback as a plain no-argument function object.
 */
package com.sohu.focus.customerfollowup.login


internal class CallDialogConfirmClick(private val onConfirm: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onConfirm()
    }
}
