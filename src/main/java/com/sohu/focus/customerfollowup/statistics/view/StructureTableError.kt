/*
 * Handles an HttpResult.Error for the structure table by posting null to structureLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureTableError(private val vm: HouseSourceVM): (HttpResult.Error) -> Unit {
    override fun invoke(p1: HttpResult.Error) {
        vm.structureLiveData.postValue(null)
    }
}
