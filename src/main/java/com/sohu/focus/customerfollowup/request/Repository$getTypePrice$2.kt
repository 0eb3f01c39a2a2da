package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 统计计算报表数据-价格排行
 */
private suspend fun getTypePriceRequest(params: HashMap<String, Any?>) =
    Repository.statisticService.getTypePrice(params)
