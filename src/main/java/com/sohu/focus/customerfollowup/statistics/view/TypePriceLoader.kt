/*
 * Fetches type prices through RetryHelper, passing handlers built from the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

internal suspend fun loadTypePrice(hashMap: HashMap<String, Any>, vm: HouseSourceVM) {
    RetryHelper().recursionRetry(requestTypePrice(hashMap),
            onTypePriceSuccess(vm), onTypePriceFailure(vm), onTypePriceError(vm), {
        // The last callback empties both price and pie data.
        vm.typePrice.postValue(null)
        vm.typePieData.value = null
    })
}
