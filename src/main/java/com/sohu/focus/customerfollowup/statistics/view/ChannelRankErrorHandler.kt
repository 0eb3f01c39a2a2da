/*
 * Handles an error result by running the callback through vm.safely, then setting channelRankList
 * to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ChannelRankErrorHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        vm.safely(callback)
        vm.channelRankList.value = null
    }
}
