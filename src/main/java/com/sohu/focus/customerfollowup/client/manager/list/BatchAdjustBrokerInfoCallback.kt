/*
 * Int callback that ignores its argument, serving as a no-op handler.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object BatchAdjustBrokerInfoCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
