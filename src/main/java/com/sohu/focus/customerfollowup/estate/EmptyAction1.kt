/*
 * A single shared no-argument function whose invocation does nothing at all.
 */
package com.sohu.focus.customerfollowup.estate

internal object EmptyAction1 : () -> Unit {
    override fun invoke() {}
}
