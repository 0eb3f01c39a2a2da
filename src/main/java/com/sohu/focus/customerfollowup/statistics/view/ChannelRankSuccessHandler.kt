/*
 * Publishes a successful channel ranking to the view model, then runs the callback through
 * vm.safely. A null data or list becomes an empty list. Each item is modified in place.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.RankData
import com.sohu.focus.kernel.request.HttpResult

class ChannelRankSuccessHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : (HttpResult.Success<RankData>) -> Unit {
    override fun invoke(result: HttpResult.Success<RankData>) {
        // Make counts cumulative: each stage also includes clients of the later stages
        vm.channelRankList.value = result.data?.list?.map {
            it.apply {
                // This must run before the next line so it adds the original initialed count:
                // subscribed 5, initialed 3, signed 2 become 10, 5, 2.
                subscribedClientsCount += (initialedClientsCount + signedClientsCount)
                initialedClientsCount += signedClientsCount
            }
        } ?: arrayListOf()
        vm.safely(callback)
    }
}
