/*
 * Adapts a cancel callback into a Function0 that forwards each call.
 */
package com.sohu.focus.customerfollowup.login

internal class DialogCancelAction(private val onCancel: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCancel.invoke()
    }
}
