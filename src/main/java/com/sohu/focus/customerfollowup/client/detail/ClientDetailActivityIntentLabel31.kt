/*
 * Wraps a click callback so each invocation simply forwards to it.
 */
package com.sohu.focus.customerfollowup.client.detail

internal class ClientDetailActivityIntentLabel31(
    private val onFastClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFastClick()
    }
}
