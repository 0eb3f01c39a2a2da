package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 表格
 */
suspend fun indicatorRankDataSuspend(body: HashMap<String, Any>) = Repository.statisticService.getIndicatorRankData(body)
