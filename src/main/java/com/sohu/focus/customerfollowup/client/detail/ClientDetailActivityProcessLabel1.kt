/*
 * A shared callback whose invocation does nothing.
 */
package com.sohu.focus.customerfollowup.client.detail

internal object ClientDetailActivityProcessLabel1 : () -> Unit {
    override fun invoke() {
    }
}
