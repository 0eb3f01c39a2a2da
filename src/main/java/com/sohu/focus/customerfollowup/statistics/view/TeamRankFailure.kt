/*
 * Handles an HttpResult.Failure by passing callback to vm.safely, then setting teamRankList to
 * null, in that order.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TeamRankFailure(private val vm: StatisticsVM, private val callback: () -> Unit) :
    (HttpResult.Failure) -> Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.safely(callback)
        vm.teamRankList.value = null
    }
}
