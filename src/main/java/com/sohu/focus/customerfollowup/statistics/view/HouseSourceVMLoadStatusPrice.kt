/*
 * Loads status price data for HouseSourceVM through RetryHelper, and hands each request outcome to
 * its own callback class, each of which holds the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

suspend fun HouseSourceVM.loadStatusPrice(hashMap: HashMap<String, Any>) {
    RetryHelper()
        .recursionRetry(
            resultProvider = statusPriceRequest(hashMap),
            onSuccess = HouseSourceVMStatusPriceSuccess(this),
            onFailure = HouseSourceVMStatusPriceFailure(this),
            onError = HouseSourceVMStatusPriceError(this),
            onRetryFailure = HouseSourceVMStatusPriceGiveUp(this)
        )
}
