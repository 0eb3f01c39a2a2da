/*
 * Chooses one broker ranking series from a successful response, based on the view model's current
 * person filter type. It publishes that series as personRankList, ordered from highest to lowest
 * value. The callback runs through vm.safely before the list is updated. A null response data,
 * series or inner list gives a null list.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_FOLLOW
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_INCREASE
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM.RankFilterType.FILTER_SIGN
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticBrokerRankData
import com.sohu.focus.kernel.request.HttpResult

class StatisticBrokerRankSuccessHandler(
    private val vm: StatisticsVM,
    private val callback: () -> Unit
) : (HttpResult.Success<StatisticBrokerRankData>) -> Unit {
    override fun invoke(result: HttpResult.Success<StatisticBrokerRankData>) {
        vm.safely(callback)
        when (vm.currentPersonFilterType) {
            FILTER_FOLLOW -> {
                // Sorting ascending and then reversing gives descending order, so values 3, 7, 5
                // become 7, 5, 3. Items with equal values end up in the reverse of their input
                // order.
                vm.personRankList.value =
                    result.data?.follow?.run { data?.sortedBy { it.value }?.reversed() }
            }
            FILTER_INCREASE -> {
                vm.personRankList.value =
                    result.data?.increase?.run { data?.sortedBy { it.value }?.reversed() }
            }
            FILTER_SIGN -> {
                vm.personRankList.value =
                    result.data?.sign?.run { data?.sortedBy { it.value }?.reversed() }
            }
        }
    }
}
