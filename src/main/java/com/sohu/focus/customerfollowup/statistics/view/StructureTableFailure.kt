/*
 * Handles an HttpResult.Failure for the structure table by posting null to structureLiveData,
 * which clears the table data.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class StructureTableFailure(private val vm: HouseSourceVM): (HttpResult.Failure) -> Unit {
    override fun invoke(p1: HttpResult.Failure) {
        vm.structureLiveData.postValue(null)
    }
}
