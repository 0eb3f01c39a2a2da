/*
 * Publishes a successful status table result to statusLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

class HouseSourceVMStatusTableSuccess(private val vm: HouseSourceVM) :
    (HttpResult.Success<List<HSTableData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<HSTableData>>) {
        // A null payload becomes an empty list, which keeps an empty success apart from the null
        // posted on failure.
        vm.statusLiveData.postValue(result.data ?: emptyList())
    }
}
