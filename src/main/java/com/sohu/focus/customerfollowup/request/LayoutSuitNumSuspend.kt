package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 【统计】住宅户型推荐数据
 */
suspend fun layoutSuitNumSuspend(params: HashMap<String, Any>) = Repository.statisticService.getLayoutSuitNum(params)
