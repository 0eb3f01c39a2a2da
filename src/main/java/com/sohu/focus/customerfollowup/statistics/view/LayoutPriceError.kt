/*
 * Given an HttpResult.Error, clears layoutPrice and the shared layoutPieData to null so neither
 * keeps older price data.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class LayoutPriceError(private val vm: HouseSourceVM) : (HttpResult.Error) -> Unit{
    override fun invoke(error: HttpResult.Error) {
        vm.layoutPrice.postValue(null)
        vm.layoutPieData.value = null
    }
}
