/*
 * Success callback for the layout table: a null payload is posted as an empty list, so null comes
 * only from the other outcome handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

class LayoutTableSuccessHandler(private val vm: HouseSourceVM) :
    (HttpResult.Success<List<HSTableData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<HSTableData>>) {
        vm.layoutLiveData.postValue(result.data ?: emptyList())
    }
}
