/*
 * Suspending request for performance statistics: unlike the layout table request, it takes its
 * parameters from the caller instead of a view model and returns the raw HttpResult.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceStatisticData
import com.sohu.focus.kernel.request.HttpResult
import java.util.HashMap

/**
 * 请求业绩统计
 */
suspend fun requestPerformanceStatistic(paramsMap: HashMap<String, Any>): HttpResult<PerformanceStatisticData> {
    return Repository.getPerformanceStatistic(paramsMap)
}
