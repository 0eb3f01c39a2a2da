/*
 * On an HttpResult.Error for the type-price chart, sets typePrice and the shared typePieData to
 * null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TypePriceError(private val vm: HouseSourceVM): (HttpResult.Error) -> Unit {
    override fun invoke(p1: HttpResult.Error) {
        vm.typePrice.postValue(null)
        vm.typePieData.value = null
    }
}
