/*
 * Copies the Int from a successful result into vm.filteredCount, and stores 0 when the payload is
 * null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseTotalSuccess(private val vm: HouseSourceVM) : (HttpResult.Success<Int>) -> Unit{
    override fun invoke(result: HttpResult.Success<Int>) {
        vm.filteredCount.value = result.data ?: 0
    }
}
