/*
 * Clear-broker callback that does nothing when invoked; it is a single shared instance.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object NoOpClearBrokerCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
