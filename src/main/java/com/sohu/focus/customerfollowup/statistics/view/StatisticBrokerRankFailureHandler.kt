/*
 * Handles a failure result the same way as an error: it runs the callback through vm.safely, then
 * sets personRankList to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StatisticBrokerRankFailureHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        vm.safely(callback)
        vm.personRankList.value = null
    }

}
