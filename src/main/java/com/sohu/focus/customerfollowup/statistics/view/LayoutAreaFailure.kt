/*
 * Given an HttpResult.Failure, clears layoutArea and the shared layoutPieData to null, the same as
 * the error handler.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class LayoutAreaFailure(private val vm: HouseSourceVM) : (HttpResult.Failure) -> Unit{
    override fun invoke(failure: HttpResult.Failure) {
        vm.layoutArea.postValue(null)
        vm.layoutPieData.value = null
    }
}
