package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 【统计】住宅户型入市均价数据
 */
suspend fun layoutPriceSuspend(params: HashMap<String, Any>) = Repository.statisticService.getLayoutPrice(params)
