/*
 * Loads the layout average price: RetryHelper is given a request built from the map, plus success,
 * failure, error and empty callbacks bound to this view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper
import java.util.HashMap

/**
 * 获取户型均价
 * @param hashMap HashMap<String, Any>
 */
suspend fun HouseSourceVM.fetchLayoutPrice(hashMap: HashMap<String, Any>) {
    RetryHelper().recursionRetry(layoutPriceRequest(hashMap), layoutPriceSuccess(this), layoutPriceFailure(this), layoutPriceError(this), layoutPriceEmpty(this))
}
