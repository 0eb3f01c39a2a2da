/*
 * Handles an HttpResult.Error by passing callback to vm.safely, then setting teamRankList to null,
 * in that order.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TeamRankError(private val vm: StatisticsVM, private val callback: () -> Unit) :
    (HttpResult.Error) -> Unit {
    override fun invoke(errorResult: HttpResult.Error) {
        vm.safely(callback)
        vm.teamRankList.value = null
    }
}
