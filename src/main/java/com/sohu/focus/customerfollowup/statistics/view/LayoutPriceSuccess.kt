/*
 * Puts the returned pie data in layoutPrice and also in layoutPieData, which the layout-area
 * handlers overwrite too, so whichever response arrives last is kept there.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class LayoutPriceSuccess(private val vm: HouseSourceVM) : (HttpResult.Success<HSPieData>) -> Unit{
    override fun invoke(result: HttpResult.Success<HSPieData>) {
        vm.layoutPrice.postValue(result.data)
        vm.layoutPieData.value = result.data
    }
}
