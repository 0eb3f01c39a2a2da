/*
 * Suspending request for layout table data that uses the view model's filterMap and returns the
 * raw HttpResult, leaving its handling to the caller.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

/**
 * 请求户型表格数据
 */
suspend fun HouseSourceVM.requestLayoutTable(): HttpResult<List<HSTableData>> {
    return Repository.getLayoutTable(filterMap)
}
