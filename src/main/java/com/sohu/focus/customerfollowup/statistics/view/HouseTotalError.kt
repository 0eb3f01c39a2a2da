/*
 * Sets vm.filteredCount to 0 when given an HttpResult.Error, the same value the failure and reset
 * handlers set.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseTotalError(private val vm: HouseSourceVM) : (HttpResult.Error) -> Unit{
    override fun invoke(error: HttpResult.Error) {
        vm.filteredCount.value = 0
    }
}
