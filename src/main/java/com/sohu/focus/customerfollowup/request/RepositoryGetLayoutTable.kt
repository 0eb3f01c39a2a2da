package com.sohu.focus.customerfollowup.request

/**
 * 报表接口
 *
 * @param params HashMap<String, Any>
 * @return Any
 */
suspend fun Repository.getLayoutTable(params: HashMap<String, Any>): Any {
    // Forwards the map as given; the caller must cast the untyped result.
    return statisticService.getLayoutTable(params)
}
