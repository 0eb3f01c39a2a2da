/*
 * Passes offset and unit as-is to Repository.statisticService.getBrokerBarChart and returns its
 * wrapped chart results.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBrokerBarChart(offset: Int, unit: Int): BaseRt<List<BaseChartResult>>  {
    return Repository.statisticService.getBrokerBarChart(offset, unit)
}
