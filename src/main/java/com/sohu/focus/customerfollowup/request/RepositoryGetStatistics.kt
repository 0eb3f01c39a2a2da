/*
 * Takes no arguments and returns statisticService's StatisticsCrmDataBean result as it comes back.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getStatistics(): ResponseResult<StatisticsCrmDataBean> = Repository.statisticService.getStatistics()
