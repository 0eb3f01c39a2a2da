/*
 * Calls statisticService.getChannelStatisticsList with no arguments each time it is invoked.
 */
package com.sohu.focus.customerfollowup.request

internal class ChannelStatisticsListRequest {
    suspend operator fun invoke() = Repository.statisticService.getChannelStatisticsList()
}
