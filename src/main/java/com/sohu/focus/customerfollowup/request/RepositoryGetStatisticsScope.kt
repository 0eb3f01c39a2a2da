/*
 * Takes no arguments and calls Repository.service rather than statisticService, and the scope bean
 * may be null.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getStatisticsScope(): ResponseResult<StatisticScopeBean?> = Repository.service.getStatisticsScope()
