/*
 * Success handler that posts the returned type-table rows.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult
import kotlin.collections.emptyList

internal class TypeTableSuccess(private val vm: HouseSourceVM) : (HttpResult.Success<List<HSTableData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<HSTableData>>) {
        // A null payload becomes an empty list, so observers see no rows rather than null.
        vm.typeLiveData.postValue(result.data ?: emptyList())
    }
}
