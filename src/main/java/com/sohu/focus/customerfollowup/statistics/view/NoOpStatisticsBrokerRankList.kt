/*
 * Parameterless callback with an empty body, so invoking it changes nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view

object NoOpStatisticsBrokerRankList:Function0<Unit>{
    override fun invoke() {

    }
}
