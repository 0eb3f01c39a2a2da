/*
 * Failure callback for the status-price request that clears both statusPrice and the shared
 * statePieData on the given HouseSourceVM.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class StatusPriceFailureHandler(private val vm:HouseSourceVM):(HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        vm.statusPrice.postValue(null)
        vm.statePieData.value = null
    }

}
