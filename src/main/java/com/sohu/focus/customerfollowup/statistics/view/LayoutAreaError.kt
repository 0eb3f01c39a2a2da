/*
 * Given an HttpResult.Error, clears layoutArea and the shared layoutPieData to null so neither
 * keeps older area data.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class LayoutAreaError(private val vm: HouseSourceVM) : (HttpResult.Error) -> Unit{
    override fun invoke(error: HttpResult.Error) {
        vm.layoutArea.postValue(null)
        vm.layoutPieData.value = null
    }
}
