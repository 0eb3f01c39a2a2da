/*
 * Failure handler for the type-table request that ignores the failure details and posts null
 * instead.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class TypeTableFailure(private val vm: HouseSourceVM) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        vm.typeLiveData.postValue(null)
    }
}
