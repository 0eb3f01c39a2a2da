/*
 * A single shared no-op handler: invoking it does nothing at all.
 */
package com.sohu.focus.customerfollowup.main

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
