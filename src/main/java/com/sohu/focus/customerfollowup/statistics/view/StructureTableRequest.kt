/*
 * Builds the structure-table request, which passes the view model's filterMap to
 * Repository.getStructureTable on each call.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

/**
 * 按当前筛选条件请求结构表格数据
 */
class StructureTableRequest(private val vm: HouseSourceVM) :
    suspend () -> HttpResult<List<HSTableData>> {
    override suspend fun invoke(): HttpResult<List<HSTableData>> {
        // The map is read at call time rather than stored, so a repeated call sends the current
        // filters.
        val map = vm.filterMap
        return Repository.getStructureTable(map)
    }
}
