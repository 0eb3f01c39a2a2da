/*
 * Loads type-area pie data by passing RetryHelper.recursionRetry a TypeAreaRequest over the given
 * filter map, plus the four TypeArea handlers bound to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.CoroutineScope

class TypeAreaLoad(private val hashMap: HashMap<String, Any?>,private val vm: HouseSourceVM):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        RetryHelper().recursionRetry(
                TypeAreaRequest(hashMap), TypeAreaSuccess(vm), TypeAreaFailure(vm),
                TypeAreaError(vm), TypeAreaReset(vm)
        )
    }
}
