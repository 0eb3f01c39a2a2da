/*
 * Passes params, which may be null, to statisticService.getRealtimeVisit and returns the result as
 * it comes back.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getRealtimeVisit(params: HashMap<String, Any>?): ResponseResult<StatisticsDetailNewRoot> =
    Repository.statisticService.getRealtimeVisit(params)
