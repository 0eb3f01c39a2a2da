/*
 * Handles a successful team rank response: passes callback to vm.safely, then fills teamRankList
 * from the section of the data that matches vm.currentTeamFilterType, ordered by value from
 * highest to lowest.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_FOLLOW
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_INCREASE
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_SIGN
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticBrokerRankData
import com.sohu.focus.kernel.request.HttpResult

/**
 * 团队排行榜请求成功
 */
class TeamRankSuccess(private val vm: StatisticsVM, private val callback: () -> Unit) :
    (HttpResult.Success<StatisticBrokerRankData>) -> Unit {
    override fun invoke(result: HttpResult.Success<StatisticBrokerRankData>) {
        vm.safely(callback)
        // Any other filter type falls through to the empty branch and leaves teamRankList as it
        // was.
        when (vm.currentTeamFilterType) {
            // sortedBy sorts ascending and reversed flips it, so values 3, 9, 5 become 9, 5, 3; a
            // null anywhere in the chain stores null.
            FILTER_SIGN -> vm.teamRankList.value =
                result.data?.sign?.data?.sortedBy { it.value }?.reversed()
            FILTER_INCREASE -> vm.teamRankList.value =
                result.data?.increase?.data?.sortedBy { it.value }?.reversed()
            FILTER_FOLLOW -> vm.teamRankList.value =
                result.data?.follow?.data?.sortedBy { it.value }?.reversed()
            else -> {}
        }
    }
}
