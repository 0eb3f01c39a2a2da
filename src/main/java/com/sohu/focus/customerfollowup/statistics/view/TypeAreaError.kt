/*
 * On an HttpResult.Error for the type-area chart, sets both typeArea and typePieData to null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class TypeAreaError(private val vm: HouseSourceVM): (HttpResult.Error) -> Unit {
    override fun invoke(p1: HttpResult.Error) {
        vm.typeArea.postValue(null)
        // A direct assignment changes at once, while typeArea's posted value reaches observers
        // later.
        vm.typePieData.value = null
    }
}
