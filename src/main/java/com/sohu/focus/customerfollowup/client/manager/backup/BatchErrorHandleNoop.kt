/*
 * An error callback for batch operations that takes no action.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal object BatchErrorHandleNoop : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
