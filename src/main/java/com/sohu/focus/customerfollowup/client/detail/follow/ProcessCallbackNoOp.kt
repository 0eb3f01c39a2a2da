/*
 * An empty no-argument callback that ignores every invocation.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

private object ProcessCallbackNoOp : () -> Unit {
    override fun invoke() {}
}
