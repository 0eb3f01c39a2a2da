/*
 * Sets vm.filteredCount to 0 when given an HttpResult.Failure, matching the error and reset
 * handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseTotalFailure(private val vm: HouseSourceVM) : (HttpResult.Failure) -> Unit{
    override fun invoke(failure: HttpResult.Failure) {
        vm.filteredCount.value = 0
    }
}
