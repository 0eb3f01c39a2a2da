/*
 * Change-broker callback that does nothing when invoked; it is a single shared instance.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object NoOpChangeBrokerCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
