/*
 * String callback that discards its argument, a no-op retry handler.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object BatchAdjustBrokerRetryIgnore : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
