/*
 * Passes ringChartType as-is to Repository.statisticService.getBrokerRingChart and returns its
 * wrapped ring-chart result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBrokerRingChart(ringChartType: Int): BaseRt<BrokerRingChart> {
    return Repository.statisticService.getBrokerRingChart(ringChartType)
}
