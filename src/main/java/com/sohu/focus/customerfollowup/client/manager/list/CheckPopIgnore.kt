/*
 * Boolean callback that ignores its value, a no-op success handler.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object CheckPopIgnore : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {

    }
}
