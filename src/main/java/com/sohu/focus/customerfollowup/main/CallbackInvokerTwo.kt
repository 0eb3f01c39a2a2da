/*
 * Another no-argument function object; each call simply runs the dialog's callback.
 */
package com.sohu.focus.customerfollowup.main

internal class CallbackInvokerTwo(private val dialog: PrivacyOnceConfirmDialog) : () -> Unit {
    override fun invoke() {
        dialog.callback()
    }
}
