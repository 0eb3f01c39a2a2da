/*
 * Suspending wrapper that hands the params map as-is to
 * Repository.statisticService.getClientTrend.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun getClientTrend(params: HashMap<String, Any>) =
    Repository.statisticService.getClientTrend(params)
