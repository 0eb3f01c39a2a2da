/*
 * Forwards each invocation to the dialog's callback as a no-argument function.
 */
package com.sohu.focus.customerfollowup.main

internal class CallbackInvokerOne(private val dialog: PrivacyOnceConfirmDialog) : () -> Unit {
    override fun invoke() {
        dialog.callback()
    }
}
