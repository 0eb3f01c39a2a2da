/*
 * An empty no-argument action that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

private object ProcessTabNoOp : () -> Unit {
    override fun invoke() {}
}
