/*
 * Passes the parameter map to Repository.statisticService.getBuildingArea and returns its wrapped
 * JSON bean.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBuildingArea(params: HashMap<String, Any>): BaseRt<BaseJsonBean> {
    return Repository.statisticService.getBuildingArea(params)
}
