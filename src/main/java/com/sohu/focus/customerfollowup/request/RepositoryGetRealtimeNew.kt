/*
 * Hands the nullable params map straight to statisticService and returns its ResponseResult
 * unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getRealtimeNew(params: HashMap<String, Any>?): ResponseResult<StatisticsDetailNewRoot> =
    Repository.statisticService.getRealtimeNew(params)
