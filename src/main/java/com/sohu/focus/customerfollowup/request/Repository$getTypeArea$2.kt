package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 统计计算报表数据-面积排行
 */
private suspend fun getTypeAreaRequest(params: HashMap<String, Any?>) =
    Repository.statisticService.getTypeArea(params)
