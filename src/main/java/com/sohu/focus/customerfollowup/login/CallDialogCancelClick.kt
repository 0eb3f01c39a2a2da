/*
 * Wraps a cancel callback as a plain no-argument function object.
 */
package com.sohu.focus.customerfollowup.login


internal class CallDialogCancelClick(private val onCancel: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCancel()
    }
}
