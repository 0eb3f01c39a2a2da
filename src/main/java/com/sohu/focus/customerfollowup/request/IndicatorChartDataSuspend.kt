package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 查询图表数据
 */
suspend fun indicatorChartDataSuspend(body: HashMap<String, Any>) = Repository.statisticService.getIndicatorChartData(body)
