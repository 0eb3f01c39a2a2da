/*
 * Handles an error result for the broker ranking by running the callback through vm.safely, then
 * setting personRankList to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StatisticBrokerRankErrorHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        vm.safely(callback)
        vm.personRankList.value = null
    }
}
