/*
 * On an HttpResult.Failure for the type-price chart, sets typePrice to null and also sets the
 * shared typePieData to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TypePriceFailure(private val vm: HouseSourceVM): (HttpResult.Failure) -> Unit {
    override fun invoke(p1: HttpResult.Failure) {
        vm.typePrice.postValue(null)
        vm.typePieData.value = null
    }
}
