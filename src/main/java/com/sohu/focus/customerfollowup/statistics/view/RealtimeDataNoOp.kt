/*
 * Stateless singleton callback whose invoke does nothing; it fits any slot expecting a no-argument
 * action.
 */
package com.sohu.focus.customerfollowup.statistics.view

private object RealtimeDataNoOp : () -> Unit {

    override fun invoke() {

    }
}
