/*
 * Like getRealtimeNew, it shares the StatisticsDetailNewRoot result type but calls
 * statisticService.getRealtimeOther.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getRealtimeOther(params: HashMap<String, Any>?): ResponseResult<StatisticsDetailNewRoot> =
    Repository.statisticService.getRealtimeOther(params)
