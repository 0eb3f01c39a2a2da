/*
 * Empty () -> Unit callback; invoking it has no effect and returns Unit.
 */
package com.sohu.focus.customerfollowup.statistics.view

object NoOpGetChannelRank : Function0<Unit> {
    override fun invoke() {
    }
}
