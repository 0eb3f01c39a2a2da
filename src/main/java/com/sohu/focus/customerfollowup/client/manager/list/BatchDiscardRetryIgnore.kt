/*
 * String callback that ignores its argument, a no-op handler for discard retries.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object BatchDiscardRetryIgnore : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
