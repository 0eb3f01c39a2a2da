/*
 * On success, publishes the type-price data to typePrice and typePieData. Null data passes through
 * as null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class TypePriceSuccess(private val vm: HouseSourceVM): (HttpResult.Success<HSPieData>) -> Unit {
    override fun invoke(p1: HttpResult.Success<HSPieData>) {
        vm.typePrice.postValue(p1.data)
        // This overwrites any type-area data in typePieData, because both charts share that field.
        vm.typePieData.value = p1.data
    }
}
