package com.sohu.focus.customerfollowup.request

/**
 * 请求地图经纪人数据
 *
 * @param options 请求数据
 * @return Any 请求结果
 */
suspend fun Repository.getMapBroker(options: Map<String, Any>): Any {
    // Uses dataService, unlike the statistics calls, which go through statisticService.
    return dataService.getMapBroker(options)
}
