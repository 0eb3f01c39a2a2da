/*
 * A thin suspend wrapper that returns the raw HttpResult of the status-price request, leaving
 * retries and view-model updates to the caller.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult
import java.util.HashMap

/**
 * 楼盘报表 价格
 */
internal suspend fun requestStatusPrice(hashMap: HashMap<String, Any>):HttpResult<HSPieData> {
    return Repository.getStatusPrice(hashMap)
}
