/*
 * Runs the suit-number load by handing RetryHelper.recursionRetry a request built from the given
 * filter map, plus success, failure, error and reset handlers bound to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.CoroutineScope

class StructureSuitNumLoad(private val hashMap: HashMap<String, Any?>,private val vm: HouseSourceVM):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        RetryHelper().recursionRetry(
                StructureSuitNumRequest(hashMap), StructureSuitNumSuccess(vm),  StructureSuitNumFailure(vm),
                StructureSuitNumError(vm),  StructureSuitNumReset(vm)
        )
    }
}
