/*
 * Abandon callback that does nothing when invoked; one shared instance serves every caller.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object NoOpAbandonCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
