/*
 * On success, publishes the type-area data to typeArea and typePieData. Unlike the structure
 * table, null data passes through unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class TypeAreaSuccess(private val vm: HouseSourceVM): (HttpResult.Success<HSPieData>) -> Unit {
    override fun invoke(p1: HttpResult.Success<HSPieData>) {
        vm.typeArea.postValue(p1.data)
        // The TypePrice handlers also write typePieData, so it holds the result of whichever chart
        // wrote last.
        vm.typePieData.value = p1.data
    }
}
