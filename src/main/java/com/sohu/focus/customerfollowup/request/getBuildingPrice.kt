/*
 * Passes the parameter map to Repository.statisticService.getBuildingPrice and returns its wrapped
 * JSON bean.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBuildingPrice(params: HashMap<String, Any>): BaseRt<BaseJsonBean> {
    return Repository.statisticService.getBuildingPrice(params)
}
