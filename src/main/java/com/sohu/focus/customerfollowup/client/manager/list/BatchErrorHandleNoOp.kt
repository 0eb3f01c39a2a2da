/*
 * A callback that takes no action, for places that must be given a () -> Unit.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object BatchErrorHandleNoOp : () -> Unit {
    override fun invoke() {

    }
}
