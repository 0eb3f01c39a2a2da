/*
 * Adapts a plain callback into a function object that forwards each invocation to it.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

internal class PermissionGrantedAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
