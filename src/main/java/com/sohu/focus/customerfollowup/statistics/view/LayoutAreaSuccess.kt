/*
 * Puts the returned pie data in layoutArea and also in layoutPieData, which the layout-price
 * handlers overwrite too, so whichever response arrives last is kept there.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class LayoutAreaSuccess(private val vm: HouseSourceVM) : (HttpResult.Success<HSPieData>) -> Unit{
    override fun invoke(result: HttpResult.Success<HSPieData>) {
        vm.layoutArea.postValue(result.data)
        vm.layoutPieData.value = result.data
    }
}
