/*
 * Closes the host activity without setting a result code.
 */
package com.sohu.focus.customerfollowup.client.assign

internal class CloseCallback(private val hostActivity: MultiSelectBrokerActivity) : () -> Unit {

    override fun invoke() {
        hostActivity.finish()
    }
}
