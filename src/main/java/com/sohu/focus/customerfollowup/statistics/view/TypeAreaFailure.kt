/*
 * On an HttpResult.Failure for the type-area chart, sets both typeArea and the shared typePieData
 * to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TypeAreaFailure(private val vm: HouseSourceVM): (HttpResult.Failure) -> Unit {
    override fun invoke(p1: HttpResult.Failure) {
        vm.typeArea.postValue(null)
        vm.typePieData.value = null
    }
}
