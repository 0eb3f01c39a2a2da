/*
 * On a request error, sets the status price and the shared pie data to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseSourceVMStatusPriceError(private val vm: HouseSourceVM) :
    (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.statusPrice.postValue(null)
        vm.statePieData.value = null
    }
}
