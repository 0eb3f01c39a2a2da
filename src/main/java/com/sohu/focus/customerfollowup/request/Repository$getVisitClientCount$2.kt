package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 获取用户回访列表数量
 */
private suspend fun getVisitClientCountRequest(params: HashMap<String, Any?>) =
    Repository.statisticService.getVisitClientCount(params)
