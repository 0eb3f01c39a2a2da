/*
 * Parameterless callback that does nothing when invoked; it fits any () -> Unit parameter.
 */
package com.sohu.focus.customerfollowup.statistics.view

object NoOpGerBrokerRankListByName : Function0<Unit> {
    override fun invoke() {
    }
}
