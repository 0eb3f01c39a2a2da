/*
 * On success, posts the structure-table rows to structureLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

class StructureTableSuccess(private val vm: HouseSourceVM): (HttpResult.Success<List<HSTableData>>) -> Unit {
    override fun invoke(p1: HttpResult.Success<List<HSTableData>>) {
        // Null data becomes an empty list, so a successful response never posts null and no rows
        // still counts as success.
        vm.structureLiveData.postValue(p1.data ?: listOf())
    }
}
