package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 统计计算报表数据-户型排行
 */
private suspend fun getTypeSuitNumRequest(params: HashMap<String, Any?>) =
    Repository.statisticService.getTypeSuitNum(params)
